/*
 * Shows an alert whose message is the coin gain and returns it already showing.
 */
package com.example.marscmgameview.dlg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** Tells the coins a red packet gave. */
public class ResultCoinDialog {
    public static AlertDialog showResultCoinDialog(Activity activity, String title, int coins, DialogInterface.OnDismissListener listener) {
        // A count of 30 reads "+30"; OK only closes the dialog, which then fires the given dismiss
        // listener.
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage("+" + coins)
                .setPositiveButton(android.R.string.ok, null).setOnDismissListener(listener).create();
        dialog.show();
        return dialog;
    }
}
