package unnamed;

import android.app.Dialog;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Grants the permissions ticked in the list and denies the others; a single permission is granted
 * outright, as its view enables the button only once the user may agree (facial verification: ticked).
 */
public class AllowClickListener extends PermissionButtonListener {
    public AllowClickListener(PermissionDialog owner, LinkedHashMap<Integer, Boolean> selected,
                              LinkedHashMap<Integer, String> descs, PermissionResultCallback callback, Dialog dialog) {
        super(selected, descs, callback, dialog);
    }

    @Override
    public void onClick(View v) {
        LinkedHashMap<Integer, String> granted = new LinkedHashMap<>();
        LinkedHashMap<Integer, String> denied = new LinkedHashMap<>();
        for (Map.Entry<Integer, Boolean> e : selected.entrySet()) {
            (e.getValue() || selected.size() == 1 ? granted : denied).put(e.getKey(), descs.get(e.getKey()));
        }
        if (!granted.isEmpty()) callback.onGranted(granted);
        if (!denied.isEmpty()) callback.onDenied(denied);
        dialog.dismiss();
    }
}
