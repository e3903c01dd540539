/*
 * Shows the vault's confirm dialogs for delete and restore, each with a message from a string
 * resource. The action runs only when the user taps OK; Cancel just closes the dialog.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.torsavio.security.clean.R;

/** Confirm dialogs of the vault; OK runs the action. */
public class ConfirmDialogHelper {

    public static void confirmDelete(Activity activity, Runnable action) {
        show(activity, R.string.safe_confirm_delete, action);
    }

    public static void confirmRestore(Activity activity, Runnable action) {
        show(activity, R.string.safe_confirm_restore, action);
    }

    /**
     * message is a string resource id, not text. The action runs from the OK button's click
     * callback on the main thread.
     */
    public static void show(Activity activity, int message, Runnable action) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> action.run())
                .show();
    }
}
