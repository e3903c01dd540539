package unnamed;

import android.app.Dialog;
import android.view.View;

import java.util.LinkedHashMap;

/** A button of PermissionDialog: the requested permissions (ticked or not), their texts, the callback and the dialog it closes. */
public abstract class PermissionButtonListener implements View.OnClickListener {
    protected final LinkedHashMap<Integer, Boolean> selected;
    protected final LinkedHashMap<Integer, String> descs;
    protected final PermissionResultCallback callback;
    protected final Dialog dialog;

    protected PermissionButtonListener(LinkedHashMap<Integer, Boolean> selected, LinkedHashMap<Integer, String> descs,
                                       PermissionResultCallback callback, Dialog dialog) {
        this.selected = selected;
        this.descs = descs;
        this.callback = callback;
        this.dialog = dialog;
    }
}
