/*
 * Shows one type's files grouped by their parent folder's name, through WechatFilesAdapter with
 * title rows. Every check change, from a row or from select-all, ends in onSelectionChanged. That
 * updates the delete button and posts a WechatSelectionChangedEvent so the activity re-sums the
 * main page. Delete runs WeChatJunkScanner.clean on this group alone off the main thread and then
 * rebuilds the list.
 */
package com.torsavio.security.clean.ui.wechatclean.wecleandetail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.wechatclean.WechatFilesAdapter;
import com.torsavio.security.clean.ui.wechatclean.data.bean.WechatFile;
import com.torsavio.security.clean.ui.wechatclean.item.WechatCleanResultItem;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import unnamed.FormatUtils;
import unnamed.WeChatJunkScanner;
import unnamed.WechatFileGroup;
import unnamed.WechatSelectionChangedEvent;

/**
 * The files of one kind by folder, with select-all and a delete of the checked ones.
 */
public class WechatCleanDetailFragment extends Fragment {
    public RecyclerView mRecyclerView;
    public TextView mJunkCleanBtn;
    public CheckBox cbChooseAll;

    public Unbinder unbinder;
    public WechatFileGroup group;
    public WechatFilesAdapter adapter;

    public static WechatCleanDetailFragment newInstance(int type) {
        WechatCleanDetailFragment fragment = new WechatCleanDetailFragment();
        Bundle args = new Bundle();
        args.putInt("wechat_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wechat_clean_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The group comes from the scanner instance, keyed by the type newInstance put into the
        // arguments.
        group = WeChatJunkScanner.getInstance(requireContext()).groups.get(requireArguments().getInt("wechat_type"));
        adapter = new WechatFilesAdapter(this::onSelectionChanged);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // A click listener rather than a checked-change one, so setChecked in showFiles does not
        // check every file.
        cbChooseAll.setOnClickListener(v -> {
            // Applies the box's new state to the whole group, then redraws every row since each
            // file's box may have changed.
            group.setChecked(cbChooseAll.isChecked());
            adapter.notifyDataSetChanged();
            onSelectionChanged();
        });
        showFiles();
        return view;
    }

    void showFiles() {
        // LinkedHashMap keeps folders in the order they are first met. Only the folder name is the
        // key, so files .../a/1.jpg, .../b/2.jpg and .../a/3.jpg give a: [1.jpg, 3.jpg] and b:
        // [2.jpg]. Same-named folders under different parents share one heading.
        Map<String, List<WechatFile>> byFolder = new LinkedHashMap<>();
        for (WechatFile f : group.files) {
            String folder = new File(f.path).getParentFile().getName();
            List<WechatFile> list = byFolder.get(folder);
            if (list == null) byFolder.put(folder, list = new ArrayList<>());
            list.add(f);
        }
        List<WechatCleanResultItem> items = new ArrayList<>();
        for (Map.Entry<String, List<WechatFile>> e : byFolder.entrySet()) items.add(new WechatCleanResultItem(e.getKey(), e.getValue()));
        adapter.setGroups(items);
        boolean all = true;
        for (WechatCleanResultItem item : items) all &= item.isAllChecked();
        // Checked only when every folder is fully checked and there is at least one. With no
        // files, all stays true, hence the isEmpty test.
        cbChooseAll.setChecked(all && !items.isEmpty());
        onSelectionChanged();
    }

    void onSelectionChanged() {
        long selected = group.getSelectedSize();
        String[] parts = FormatUtils.formatSize(selected);
        mJunkCleanBtn.setText(getString(R.string.delete) + " " + parts[0] + parts[1]);
        mJunkCleanBtn.setEnabled(selected > 0);
        // The activity refreshes the main page on this event only if that page still has a view.
        EventBus.getDefault().post(new WechatSelectionChangedEvent());
    }

    public void onCleanClick(View view) {
        final WechatFileGroup target = group;
        mJunkCleanBtn.setEnabled(false);
        new Thread(() -> {
            WeChatJunkScanner.clean(Collections.singletonList(target));
            new Handler(Looper.getMainLooper()).post(() -> {
                // Rebuilt from group.files after the clean, and skipped if the view was destroyed
                // meanwhile.
                if (getView() != null) showFiles();
            });
        }).start();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }
}
