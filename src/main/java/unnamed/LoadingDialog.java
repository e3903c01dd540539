/*
 * Builds a non-cancelable dialog from a fixed style and layout, and create then sets its message
 * text.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** A spinner with a message. */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.SignDialogStyle);
        setContentView(R.layout.dialog_earn_loading);
        setCancelable(false);
    }

    public static LoadingDialog create(Context context, String msg) {
        LoadingDialog dialog = new LoadingDialog(context);
        ((TextView) dialog.findViewById(R.id.loading_text)).setText(msg);
        return dialog;
    }
}
