/*
 * Shows the compact form of the permission guide as a dialog. It reads a PermissionGuideInfo from
 * its arguments, inflates a custom view into an AlertDialog, and fills an image and two texts by
 * guideType. The enable click and every dismissal go to a DialogListener, which
 * PermissionGuideActivity implements. Its own key listener dismisses on back even though the
 * activity makes it non-cancelable.
 */
package com.torsavio.security.clean.ui.permissionguide;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torsavio.security.clean.data.permissionguide.PermissionGuideInfo;
import com.qq.e.R;

public class PermissionGuideDialog extends DialogFragment {

    @BindView(R.id.iv_diy_scan_top)
    public ImageView iv_top;
    @BindView(R.id.tv_diy_scan_msg1)
    public TextView tv_msg1;
    @BindView(R.id.tv_diy_scan_msg2)
    public TextView tv_msg2;
    public PermissionGuideInfo guideInfo;
    public Unbinder unbinder;
    /**
     * Held only in this field, not in the arguments, so a fragment the system recreates has no
     * listener until setListener is called again.
     */
    public DialogListener listener;

    /**
     * The info is stored in the arguments bundle rather than a field, so it is restored with the
     * fragment.
     */
    public static PermissionGuideDialog newInstance(PermissionGuideInfo info) {
        PermissionGuideDialog fragment = new PermissionGuideDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("permission_guide_info", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs the views bound, so it runs in onCreateDialog right after bind. Type 5 pairs its own
     * image with the type 1 texts, and types outside 0 to 5 keep the layout's defaults.
     */
    public final void bindContent() {
        if (guideInfo != null) {
            switch (guideInfo.guideType) {
                case 0:
                    iv_top.setImageResource(R.mipmap.img_guide_dialog_0);
                    tv_msg1.setText(R.string.guide_dialog_0_msg1);
                    tv_msg2.setText(R.string.guide_dialog_0_msg2);
                    break;
                case 1:
                    iv_top.setImageResource(R.mipmap.img_guide_dialog_1);
                    tv_msg1.setText(R.string.guide_dialog_1_msg1);
                    tv_msg2.setText(R.string.guide_dialog_1_msg2);
                    break;
                case 2:
                    iv_top.setImageResource(R.mipmap.img_guide_dialog_2);
                    tv_msg1.setText(R.string.guide_dialog_2_msg1);
                    tv_msg2.setText(R.string.guide_dialog_2_msg2);
                    break;
                case 3:
                    iv_top.setImageResource(R.mipmap.img_guide_dialog_3);
                    tv_msg1.setText(R.string.guide_dialog_3_msg1);
                    tv_msg2.setText(R.string.guide_dialog_3_msg2);
                    break;
                case 4:
                    iv_top.setImageResource(R.mipmap.img_guide_dialog_4);
                    tv_msg1.setText(R.string.guide_dialog_4_msg1);
                    tv_msg2.setText(R.string.guide_dialog_4_msg2);
                    break;
                case 5:
                    iv_top.setImageResource(R.mipmap.img_guide_dialog_5);
                    tv_msg1.setText(R.string.guide_dialog_1_msg1);
                    tv_msg2.setText(R.string.guide_dialog_1_msg2);
                    break;
            }
        }
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature only works before the window's content is set, which
        // super.onActivityCreated can do, so this call comes first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick(R.id.btn_permission_cancel)
    public void onCancelClick(View view) {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            guideInfo = getArguments().getParcelable("permission_guide_info");
        }

        AlertDialog.Builder builder = null;
        // The dialog is built only while the host activity is alive and its fragment manager is
        // not destroyed; otherwise null is returned.
        if (getActivity() != null && !getActivity().isFinishing() && getFragmentManager() != null && !getFragmentManager().isDestroyed()) {
            builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_permission_guide, null);
            unbinder = ButterKnife.bind(this, view);
            bindContent();
            builder.setView(view);
        }
        if (builder != null)
            return builder.create();
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back dismisses the dialog and consumes the key, so the listener is still told through
        // onDismiss even though setCancelable(false) blocks the default cancel.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }
            return false;
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null when onCreateDialog built nothing, hence the check.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The cancel button, the back key and any other dismissal all notify the listener, which
        // finishes PermissionGuideActivity.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @OnClick(R.id.btn_permission_enable)
    public void onEnableClick(final View view) {
        // The enable click does not dismiss the dialog; with no listener set it does nothing.
        if (listener != null) {
            listener.onDialogEnableClick(view);
        }

    }

    public interface DialogListener {
        void onDialogEnableClick(View v);

        void onDismiss();
    }
}
