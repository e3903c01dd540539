package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.torsavio.security.clean.R;

/** After an app is removed: offers to clean what it left (the launcher's intent_goto Clean); closing it closes the host. */
public class UninstallDialogFragment extends DialogFragment {
    public static UninstallDialogFragment newInstance(String appName) {
        UninstallDialogFragment fragment = new UninstallDialogFragment();
        Bundle args = new Bundle();
        args.putString("extra_app_name", appName);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.uninstall_dialog_title, getArguments().getString("extra_app_name")))
                .setMessage(R.string.uninstall_dialog_message)
                .setPositiveButton(R.string.tool_clean, (d, w) -> startActivity(getActivity().getPackageManager()
                        .getLaunchIntentForPackage(getActivity().getPackageName()).putExtra("intent_goto", "Clean")))
                .setNegativeButton(R.string.guide_cancel, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() != null) getActivity().finish();
    }
}
