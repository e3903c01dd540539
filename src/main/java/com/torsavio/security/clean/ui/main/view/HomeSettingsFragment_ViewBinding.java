/*
 * Binds HomeSettingsFragment to its layout. ButterKnife.bind in the fragment's initViews runs the
 * constructor, which fills the ad container, space title, total-space text and close button
 * fields. It also routes clicks on the close button and the logout row to onViewClicked through
 * debouncing listeners, which ignore rapid repeat clicks. unbind, called from onDestroyView
 * through the stored Unbinder, nulls those fields and detaches the listeners so the fragment stops
 * holding the destroyed views.
 */
package com.torsavio.security.clean.ui.main.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class HomeSettingsFragment_ViewBinding implements Unbinder {
    public HomeSettingsFragment target;

    /**
     * Kept here so unbind can remove the click listener. The logout row has no field of its own in
     * the fragment.
     */
    public View adCloseView;

    public View logOutView;

    @UiThread
    public HomeSettingsFragment_ViewBinding(final HomeSettingsFragment target, View source) {
        this.target = target;

        View view;
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ll_ad_container, "field 'mAdContainer'", LinearLayout.class);
        target.mSpaceTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_title, "field 'mSpaceTitle'", TextView.class);
        target.totalSpace = Utils.findRequiredViewAsType(source, R.id.tv_total_space, "field 'totalSpace'", TextView.class);
        // findRequiredView throws if the layout lacks this id, so every layout bound here must
        // contain both clickable views.
        view = Utils.findRequiredView(source, R.id.ad_close, "field 'adClose' and method 'onViewClicked'");
        target.adClose = view;
        adCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_log_out, "method 'onViewClicked'");
        logOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSettingsFragment target = this.target;
        // Calling unbind twice throws. target is cleared right after this check, so the second
        // call always fails it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdContainer = null;
        target.mSpaceTitle = null;
        target.totalSpace = null;
        target.adClose = null;

        adCloseView.setOnClickListener(null);
        adCloseView = null;
        logOutView.setOnClickListener(null);
        logOutView = null;
    }
}
