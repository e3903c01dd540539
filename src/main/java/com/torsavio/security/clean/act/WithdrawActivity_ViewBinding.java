/*
 * Binds the withdraw screen's views into fields of the given WithdrawActivity and sends clicks
 * from seven of them to that activity's single onViewClicked(View) handler. The constructor must
 * run on the UI thread after the activity's layout is set. Every lookup is required, so a missing
 * id fails during binding. unbind undoes all of it: it nulls the activity's view fields, detaches
 * each listener and drops the target, and a second call throws.
 */
package com.torsavio.security.clean.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound, set in the constructor and nulled by unbind, which uses that null
     * to detect a repeated call.
     */
    public WithdrawActivity target;
    /**
     * These view fields keep each clicked view only so unbind can remove its listener;
     * view7f0a0975 is the one view held only here, because the withdraw button has no activity
     * field.
     */
    public View view7f0a00bd;
    public View view7f0a056f;
    public View view7f0a0970;
    public View view7f0a0971;
    public View view7f0a0972;
    public View view7f0a096f;
    public View view7f0a0975;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity withdrawActivity) {
        // Searches the whole window's decor view, so setContentView must already have run or every
        // required lookup fails.
        this(withdrawActivity, withdrawActivity.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity withdrawActivity, View view) {
        this.target = withdrawActivity;
        // The description string is used only in the exception thrown when this id is not found in
        // the hierarchy.
        View findRequiredView = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'onViewClicked'");
        withdrawActivity.back = Utils.castView(findRequiredView, R.id.back, "field 'back'", ImageView.class);
        this.view7f0a00bd = findRequiredView;
        // Every clickable view here shares onViewClicked, which must tell them apart by view id;
        // the debouncing listener drops rapid repeat taps before they reach it.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                withdrawActivity.onViewClicked(view2);
            }
        });
        // Display-only views such as the total-money text are looked up with a type check and get
        // no listener.
        withdrawActivity.withdrawTotalMoney = Utils.findRequiredViewAsType(view, R.id.withdraw_total_money, "field 'withdrawTotalMoney'", TextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.read, "field 'read' and method 'onViewClicked'");
        withdrawActivity.read = Utils.castView(findRequiredView2, R.id.read, "field 'read'", ImageView.class);
        this.view7f0a056f = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                withdrawActivity.onViewClicked(view2);
            }
        });
        // The three amount options must be LinearLayouts in the layout; a view of another type
        // under this id fails the cast here.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.withdraw_25, "field 'withDraw25' and method 'onViewClicked'");
        withdrawActivity.withDraw25 = Utils.castView(findRequiredView3, R.id.withdraw_25, "field 'withDraw25'", LinearLayout.class);
        this.view7f0a0970 = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                withdrawActivity.onViewClicked(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.withdraw_30, "field 'withDraw30' and method 'onViewClicked'");
        withdrawActivity.withDraw30 = Utils.castView(findRequiredView4, R.id.withdraw_30, "field 'withDraw30'", LinearLayout.class);
        this.view7f0a0971 = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                withdrawActivity.onViewClicked(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.withdraw_50, "field 'withDraw50' and method 'onViewClicked'");
        withdrawActivity.withDraw50 = Utils.castView(findRequiredView5, R.id.withdraw_50, "field 'withDraw50'", LinearLayout.class);
        this.view7f0a0972 = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                withdrawActivity.onViewClicked(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.withDraw_03, "field 'withDraw03' and method 'onViewClicked'");
        // withDraw03 is bound as a RelativeLayout, unlike the three LinearLayout amount options
        // above.
        withdrawActivity.withDraw03 = Utils.castView(findRequiredView6, R.id.withDraw_03, "field 'withDraw03'", RelativeLayout.class);
        this.view7f0a096f = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                withdrawActivity.onViewClicked(view2);
            }
        });
        withdrawActivity.adContainer = Utils.findRequiredViewAsType(view, R.id.ad_container, "field 'adContainer'", RelativeLayout.class);
        withdrawActivity.tvWithdrawPolicy = Utils.findRequiredViewAsType(view, R.id.tv_withdraw_policy, "field 'tvWithdrawPolicy'", TextView.class);
        // The withdraw button is bound only for its click, so the activity keeps no field for it.
        View findRequiredView7 = Utils.findRequiredView(view, R.id.withdraw_btn, "method 'onViewClicked'");
        this.view7f0a0975 = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                withdrawActivity.onViewClicked(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target first lets the null check double as the guard against unbinding twice.
        WithdrawActivity withdrawActivity = this.target;
        if (withdrawActivity != null) {
            this.target = null;
            withdrawActivity.back = null;
            withdrawActivity.withdrawTotalMoney = null;
            withdrawActivity.read = null;
            withdrawActivity.withDraw25 = null;
            withdrawActivity.withDraw30 = null;
            withdrawActivity.withDraw50 = null;
            withdrawActivity.withDraw03 = null;
            withdrawActivity.adContainer = null;
            withdrawActivity.tvWithdrawPolicy = null;
            // Listeners are cleared before the references are dropped, so the views stop holding
            // the anonymous listeners that capture the activity.
            this.view7f0a00bd.setOnClickListener(null);
            this.view7f0a00bd = null;
            this.view7f0a056f.setOnClickListener(null);
            this.view7f0a056f = null;
            this.view7f0a0970.setOnClickListener(null);
            this.view7f0a0970 = null;
            this.view7f0a0971.setOnClickListener(null);
            this.view7f0a0971 = null;
            this.view7f0a0972.setOnClickListener(null);
            this.view7f0a0972 = null;
            this.view7f0a096f.setOnClickListener(null);
            this.view7f0a096f = null;
            this.view7f0a0975.setOnClickListener(null);
            this.view7f0a0975 = null;
            return;
        }
        // Reached only on a second unbind, because the first call nulled target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
