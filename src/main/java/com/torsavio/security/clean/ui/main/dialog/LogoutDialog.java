/*
 * Shows a themed two-button dialog inflated from dialog_logout, with ButterKnife binding both
 * buttons to onViewClicked. Either button dismisses the dialog. Only the confirm button then
 * forwards the click to the listener from setClickListener, so a caller learns of confirmation but
 * never of cancel.
 */
package com.torsavio.security.clean.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsavio.security.clean.R;

public class LogoutDialog extends Dialog {

    public View.OnClickListener clickListener;

    public LogoutDialog(@NonNull Context context) {
        this(context, R.style.LogoutDialogTheme);
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public LogoutDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_logout, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    public void onViewClicked(View view) {
        // The dialog is dismissed before the listener runs, so the callback can open another
        // screen while this dialog is no longer showing.
        if (view.getId() == R.id.btn_confirm) {
            dismiss();
            if (clickListener != null) {
                clickListener.onClick(view);
            }

        } else if (view.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }
}
