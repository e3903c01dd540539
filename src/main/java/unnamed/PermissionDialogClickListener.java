/*
 * Click handler for a permission dialog. Each selection becomes "ok" when true and "auth deny"
 * when false or null, written into the shared results map. The map is then passed to the callback,
 * and the dialog is closed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public class PermissionDialogClickListener implements View.OnClickListener {
    public final LinkedHashMap<String, Boolean> selections;
    public final LinkedHashMap<String, String> results;
    public final ClickCallback listener;
    public final Dialog dialog;


    public PermissionDialogClickListener(PermissionDialogHelper helper,
                                         LinkedHashMap<String, Boolean> selections,
                                         LinkedHashMap<String, String> results,
                                         ClickCallback listener, Dialog dialog) {
        this.selections = selections;
        this.results = results;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Insertion order of the LinkedHashMap keeps the results in the order the selections were
        // added. Existing keys in results are overwritten, and other entries are kept.
        for (Map.Entry<String, Boolean> entry : selections.entrySet()) {
            if (entry.getValue() != null && entry.getValue()) {
                results.put(entry.getKey(), "ok");
            } else {
                results.put(entry.getKey(), "auth deny");
            }
        }
        listener.onResult(results);
        // The dialog is dismissed only after the callback returns, so the callback runs while it
        // is still showing.
        dialog.dismiss();
    }
}
