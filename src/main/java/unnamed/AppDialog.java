package unnamed;

import android.app.Dialog;
import android.content.Context;

/** A dialog with the mini-app's theme. */
public class AppDialog extends Dialog {
    public AppDialog(Context context, int theme) {
        super(context, theme);
    }
}
