/*
 * Binds the red-envelope dialog's btnOpen ImageView by id and clears it in unbind. The lookup is
 * required and type-checked, so a missing or differently typed view fails at bind time. Clicks are
 * wired by the dialog itself, not here.
 */
package com.torsavio.security.clean.acts.sign;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class SignAdvanceRedDialog_ViewBinding implements Unbinder {
    public SignAdvanceRedDialog target;

    @UiThread
    public SignAdvanceRedDialog_ViewBinding(SignAdvanceRedDialog signAdvanceRedDialog) {
        this(signAdvanceRedDialog, signAdvanceRedDialog.getWindow().getDecorView());
    }

    @UiThread
    public SignAdvanceRedDialog_ViewBinding(SignAdvanceRedDialog signAdvanceRedDialog, View view) {
        this.target = signAdvanceRedDialog;
        signAdvanceRedDialog.btnOpen = Utils.findRequiredViewAsType(view, R.id.btn_open, "field 'btnOpen'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignAdvanceRedDialog signAdvanceRedDialog = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (signAdvanceRedDialog != null) {
            this.target = null;
            signAdvanceRedDialog.btnOpen = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
