/*
 * Builds an alert titled with the coin_dlg_title string and an OK button whose null listener just
 * dismisses it, then shows it at once and returns it to the caller.
 */
package com.example.marscmgameview.dlg;

import android.app.Activity;
import android.app.AlertDialog;
import com.example.marscmgameview.R;

/** The red-packet dialog of the second dialog style. */
public class CustomDialog {
    public static AlertDialog showDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.coin_dlg_title)
                .setPositiveButton(android.R.string.ok, null).create();
        dialog.show();
        return dialog;
    }
}
