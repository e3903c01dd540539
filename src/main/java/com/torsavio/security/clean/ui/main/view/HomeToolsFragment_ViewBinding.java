/*
 * Binds HomeToolsFragment to its layout. The constructor, run by ButterKnife.bind in initViews,
 * fills the ad container and close button fields and sends close clicks, with rapid repeats
 * ignored, to onViewClicked. unbind nulls those two fields and removes the listener. Calling it a
 * second time throws.
 */
package com.torsavio.security.clean.ui.main.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class HomeToolsFragment_ViewBinding implements Unbinder {
    public HomeToolsFragment target;

    public View adCloseView;

    @UiThread
    public HomeToolsFragment_ViewBinding(final HomeToolsFragment target, View source) {
        this.target = target;

        View view;
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ll_ad_container, "field 'mAdContainer'", LinearLayout.class);
        // Throws if the layout has no view with this id, so the tools layout must include the
        // close button.
        view = Utils.findRequiredView(source, R.id.ad_close, "field 'adClose' and method 'onViewClicked'");
        target.adClose = view;
        adCloseView = view;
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
        HomeToolsFragment target = this.target;
        // target is nulled right after this check, which makes any repeated unbind fail it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdContainer = null;
        target.adClose = null;

        adCloseView.setOnClickListener(null);
        adCloseView = null;
    }
}
