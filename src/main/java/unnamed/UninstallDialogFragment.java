package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torsavio.security.clean.R;

/** After an app is removed: offers to clean what it left (the launcher's intent_goto Clean); closing it closes the host. */
public class UninstallDialogFragment extends InstallDialogFragment {
    public static UninstallDialogFragment newInstance(String appName) {
        return withAppName(new UninstallDialogFragment(), appName);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return buildDialog(R.string.uninstall_dialog_title, R.string.uninstall_dialog_message, R.string.tool_clean, "Clean");
    }
}
