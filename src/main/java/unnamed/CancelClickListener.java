/*
 * On Cancel, reports every entry of the selected map as denied, each with its description, then
 * dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import java.util.LinkedHashMap;

/** Denies every requested permission and closes the dialog. */
public class CancelClickListener extends PermissionButtonListener {
    public CancelClickListener(PermissionDialog owner, LinkedHashMap<Integer, Boolean> selected,
                               LinkedHashMap<Integer, String> descs, PermissionResultCallback callback, Dialog dialog) {
        super(selected, descs, callback, dialog);
    }

    @Override
    public void onClick(View v) {
        LinkedHashMap<Integer, String> denied = new LinkedHashMap<>();
        // Every key is denied whether or not its box is checked; a missing description maps to
        // null.
        for (Integer id : selected.keySet()) denied.put(id, descs.get(id));
        callback.onDenied(denied);
        dialog.dismiss();
    }
}
