/*
 * Runs the scanner on a worker thread and hands the found groups to WechatCleanAdapter on the main
 * thread. They are kept in groups so a recreated view skips the scan. refresh sums every group's
 * total and selected size into the header and the Clean button, and the activity calls it again on
 * each selection change. Clean passes all groups to WeChatJunkScanner.clean off the main thread
 * and then opens the result screen.
 */
package com.torsavio.security.clean.ui.wechatclean.wecleanclean;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.wechatclean.WeChatCleanActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import unnamed.FormatUtils;
import unnamed.WeChatJunkScanner;
import unnamed.WechatCleanAdapter;
import unnamed.WechatFileGroup;

/**
 * Scans WeChat's files and lists them by kind with the total size; Clean deletes the checked
 * files of every kind.
 */
public class WechatCleanFragment extends Fragment {
    public TextView mJunkSizeTextView;
    public TextView mJunkSizeUnitTextView;
    public RecyclerView mRecyclerView;
    public TextView mDoClean;
    public LinearLayout mAdContainer;
    public View mAdClose;

    public Unbinder unbinder;
    public WechatCleanAdapter adapter;
    /**
     * Stays empty until a scan result has been shown.
     */
    public List<WechatFileGroup> groups = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wechat_clean, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new WechatCleanAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mAdContainer.setVisibility(View.GONE);
        final WeChatJunkScanner scanner = WeChatJunkScanner.getInstance(requireContext());
        // Each visit of the screen scans once; a view made again on return from a detail page
        // shows this visit's groups.
        if (groups.isEmpty()) {
            // The handler posts the result back to the main thread, where the adapter and views
            // may be touched.
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                final List<WechatFileGroup> found = scanner.scan();
                handler.post(() -> show(found));
            }, "WeChatScan").start();
        } else {
            show(groups);
        }
        // Also runs before the scan ends, showing zero sizes and a disabled button until show is
        // called.
        refresh();
        return view;
    }

    void show(List<WechatFileGroup> found) {
        // The scan can end after the view is gone. Returning here also leaves groups unchanged, so
        // an empty list makes the next view scan again.
        if (mRecyclerView == null) return;
        groups = found;
        adapter.clearItems();
        // Reset along with the items before each group is added again.
        adapter.cacheGroup = null;
        adapter.junkGroup = null;
        for (WechatFileGroup g : found) adapter.addItem(g);
        refresh();
    }

    public void refresh() {
        // Example: groups of 30 MB and 20 MB with 5 MB checked in the first give a 50 MB header
        // and a Clean button for 5 MB. With nothing checked, the button is disabled.
        long total = 0, selected = 0;
        for (WechatFileGroup g : groups) {
            total += g.getTotalSize();
            selected += g.getSelectedSize();
        }
        String[] parts = FormatUtils.formatSize(total);
        mJunkSizeTextView.setText(parts[0]);
        mJunkSizeUnitTextView.setText(parts[1]);
        String[] sel = FormatUtils.formatSize(selected);
        mDoClean.setText(getString(R.string.wechat_clean_prefix) + sel[0] + sel[1]);
        mDoClean.setEnabled(selected > 0);
        adapter.update();
    }

    public void onCleanClick(View view) {
        // Disabled at once so a second tap cannot start another clean.
        mDoClean.setEnabled(false);
        // Both are captured on the main thread; requireActivity would throw if called after the
        // fragment detached.
        final List<WechatFileGroup> targets = groups;
        final WeChatCleanActivity activity = (WeChatCleanActivity) requireActivity();
        new Thread(() -> {
            long size = WeChatJunkScanner.clean(targets);
            activity.runOnUiThread(() -> {
                // Skips opening the result screen if the activity is already finishing.
                if (!activity.isFinishing()) activity.showResult(size);
            });
        }, "WeChatClean").start();
    }

    public void onViewClick(View view) {
        mAdContainer.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }
}
