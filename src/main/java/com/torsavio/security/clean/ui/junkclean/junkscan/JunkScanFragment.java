/*
 * Shows a junk scan in progress: a list of junk categories and a running total size, both updated
 * by a JunkScanPresenter through the IJunkScanView callbacks. The presenter is created and
 * attached in onCreate, started in onStart, and released and then detached in onDestroy. Views are
 * bound in onCreateView, before any of them is configured. When the scan finishes, the size is
 * passed on to the hosting JunkCleanActivity.
 */
package com.torsavio.security.clean.ui.junkclean.junkscan;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.legacy.preference.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsavio.security.clean.data.junk.base.JunkType;
import com.torsavio.security.clean.ui.junkclean.JunkCleanActivity;
import com.torsavio.security.clean.utils.DeviceUtils;

import unnamed.ActivityChecks;
import unnamed.BaseFragment;
import unnamed.FormatUtils;
import unnamed.IJunkScanPresenter;
import unnamed.IJunkScanView;
import unnamed.JunkScanAdapter;
import unnamed.JunkScanPresenter;
import unnamed.Logger;

/**
 * File description : JunkScanFragment
 *
 * @see JunkScanPresenter
 */
public class JunkScanFragment extends BaseFragment implements IJunkScanView {
    public static final String TAG = JunkScanFragment.class.getSimpleName();

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.junk_size)
    public TextView mJunkSizeTextView;
    @BindView(R.id.junk_size_unit)
    public TextView mJunkSizeUnitTextView;
    //Shows the items being scanned
    public JunkScanAdapter junkAdapter;
    //Mvp presenter
    public IJunkScanPresenter scanPresenter;

    public static JunkScanFragment newInstance() {
        JunkScanFragment fragment = new JunkScanFragment();
        return fragment;
    }

    /**
     * 初始化视图
     */
    public final void initViews(View view) {
        // The bound fields stay null until this call, so it has to run before the RecyclerView
        // setup below; the returned unbinder is handed to the base class.
        setUnbinder(ButterKnife.bind(this, view));

        //Create recyclerview
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every row gets 4px left and right and 2px above and below, except that the first row
        // gets 4px on top and the last row gets 4px plus 60dp at the bottom, which leaves room
        // after the list; with a single row, both of these cases apply.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                int count = parent.getAdapter().getItemCount();
                outRect.top = pos == 0 ? 4 : 2;
                outRect.bottom = pos == count - 1 ? 4 + DeviceUtils.dp2px(getContext(), 60) : 2;
                outRect.right = 4;
                outRect.left = 4;
            }
        });
        junkAdapter = new JunkScanAdapter();
        mRecyclerView.setAdapter(junkAdapter);
    }

    @Override
    public void onScanCompleted(long size) {
        // The cast assumes JunkCleanActivity is the host, and the result is forwarded only when
        // ActivityChecks does not report that activity as invalid.
        JunkCleanActivity activity = (JunkCleanActivity) getActivity();
        if (!ActivityChecks.isInvalid(activity)) {
            activity.onScanCompleted(size);
        }
    }

    @Override
    public void updateJunkType(JunkType item) {
        junkAdapter.updateJunkType(item);
    }

    @Override
    public void showTotalSize(long size) {
        Logger.debug(TAG, "onEvent --> total size:" + size);
        // formatSize returns the number at index 0 and its unit at index 1, and each part goes to
        // its own TextView.
        String[] formattedSize = FormatUtils.formatSize(size);
        mJunkSizeTextView.setText(formattedSize[0]);
        mJunkSizeUnitTextView.setText(formattedSize[1]);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating and attaching the presenter here, before onCreateView, means it is ready by the
        // time onStart asks it to begin.
        scanPresenter = new JunkScanPresenter(getActivity());
        scanPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_junk_scan, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Release runs before detach, and both steps are skipped when no presenter was created.
        if (scanPresenter != null) {
            scanPresenter.release();
            scanPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (scanPresenter != null) {
            scanPresenter.onStart();
        }
    }
}
