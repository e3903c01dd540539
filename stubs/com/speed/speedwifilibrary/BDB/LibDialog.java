// Stand-in for the SpeedWiFi library (com.speed.speedwifilibrary).
package com.speed.speedwifilibrary.BDB;

import android.content.Context;

public interface LibDialog {
    void show(Context context);

    boolean isShowing();

    void dismiss();

    void setOnDismissListener(OnDismissListener listener);

    enum DialogButton {Positive, Neutral, Negative}

    interface OnCancelListener {
        void onCancel(LibDialog dialog);
    }

    interface OnDismissListener {
        void onDismiss(LibDialog dialog);
    }

    /** What a dialog is built with; a cancel of the dialog goes on to the listener set here. */
    class Builder implements OnCancelListener {
        private OnCancelListener onCancelListener;

        public Builder setOnCancelListener(OnCancelListener listener) {
            onCancelListener = listener;
            return this;
        }

        @Override
        public void onCancel(LibDialog dialog) {
            if (onCancelListener != null) onCancelListener.onCancel(dialog);
        }
    }
}
