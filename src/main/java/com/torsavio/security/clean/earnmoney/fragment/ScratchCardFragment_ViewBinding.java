/*
 * Connects ScratchCardFragment to its layout through ButterKnife. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it, and routes taps on the rules
 * text to the fragment's onClick. unbind nulls every bound field, removes the click listener and
 * drops the target; a second call throws IllegalStateException.
 */
package com.torsavio.security.clean.earnmoney.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsavio.security.clean.earnmoney.view.ScratchView;

import org.litepal.R;

public class ScratchCardFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private ScratchCardFragment target;

    /**
     * Kept so unbind can remove the click listener from the rules view.
     */
    private View view7f0a060c;

    @UiThread
    public ScratchCardFragment_ViewBinding(final ScratchCardFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the view to exist with the field's type; the description string
        // names the field in the error raised otherwise.
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
        target.lightGridView = Utils.findRequiredViewAsType(source, R.id.lightGridView, "field 'lightGridView'", GridView.class);
        target.mScratchTopView = Utils.findRequiredViewAsType(source, R.id.mScratchTopView, "field 'mScratchTopView'", ScratchView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.currCoinTv = Utils.findRequiredViewAsType(source, R.id.currCoinTv, "field 'currCoinTv'", TextView.class);
        target.awardInfoTv = Utils.findRequiredViewAsType(source, R.id.awardInfoTv, "field 'awardInfoTv'", TextView.class);
        target.winSignIv = Utils.findRequiredViewAsType(source, R.id.winSignIv, "field 'winSignIv'", ImageView.class);
        target.lessCardTv = Utils.findRequiredViewAsType(source, R.id.lessCardTv, "field 'lessCardTv'", TextView.class);
        target.winDescRecycleView = Utils.findRequiredViewAsType(source, R.id.winDescRecycleView, "field 'winDescRecycleView'", RecyclerView.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.scratch_rules_tv, "method 'onClick'");
        view7f0a060c = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before any field is touched, so a repeated call throws at once.
        ScratchCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGridView = null;
        target.lightGridView = null;
        target.mScratchTopView = null;
        target.scrollView = null;
        target.currCoinTv = null;
        target.awardInfoTv = null;
        target.winSignIv = null;
        target.lessCardTv = null;
        target.winDescRecycleView = null;
        target.adContainer = null;

        view7f0a060c.setOnClickListener(null);
        view7f0a060c = null;
    }
}
