/*
 * Binds the five TextViews of the sign-in reward dialog into its fields by id and clears them in
 * unbind. Each lookup is required and type-checked, so a layout that lacks one of these ids, or
 * uses another view type for it, fails at bind time. No click listeners are attached here.
 */
package com.torsavio.security.clean.acts.sign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class SignAdvanceDialog_ViewBinding implements Unbinder {
    public SignAdvanceDialog target;

    @UiThread
    public SignAdvanceDialog_ViewBinding(SignAdvanceDialog signAdvanceDialog) {
        // Uses the dialog window's decor view, so the content view must be set before this
        // constructor runs.
        this(signAdvanceDialog, signAdvanceDialog.getWindow().getDecorView());
    }

    @UiThread
    public SignAdvanceDialog_ViewBinding(SignAdvanceDialog signAdvanceDialog, View view) {
        this.target = signAdvanceDialog;
        signAdvanceDialog.tvCoinDelta = Utils.findRequiredViewAsType(view, R.id.tv_coin_delta, "field 'tvCoinDelta'", TextView.class);
        signAdvanceDialog.tvCashDelta = Utils.findRequiredViewAsType(view, R.id.tv_cash_delta, "field 'tvCashDelta'", TextView.class);
        signAdvanceDialog.tvCurCoin = Utils.findRequiredViewAsType(view, R.id.tv_cur_coin, "field 'tvCurCoin'", TextView.class);
        signAdvanceDialog.tvCurCash = Utils.findRequiredViewAsType(view, R.id.tv_cur_cash, "field 'tvCurCash'", TextView.class);
        signAdvanceDialog.tvContinue = Utils.findRequiredViewAsType(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignAdvanceDialog signAdvanceDialog = this.target;
        // A null target marks the bindings as already cleared, so a second unbind throws instead
        // of passing silently.
        if (signAdvanceDialog != null) {
            this.target = null;
            signAdvanceDialog.tvCoinDelta = null;
            signAdvanceDialog.tvCashDelta = null;
            signAdvanceDialog.tvCurCoin = null;
            signAdvanceDialog.tvCurCash = null;
            signAdvanceDialog.tvContinue = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
