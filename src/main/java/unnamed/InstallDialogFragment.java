package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.torsavio.security.clean.R;

/** After an app is installed: offers to lock it (the launcher's intent_goto Applock); closing it closes the host. */
public class InstallDialogFragment extends DialogFragment {
    public static InstallDialogFragment newInstance(String appName) {
        InstallDialogFragment fragment = new InstallDialogFragment();
        Bundle args = new Bundle();
        args.putString("extra_app_name", appName);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.install_dialog_title, getArguments().getString("extra_app_name")))
                .setMessage(R.string.install_dialog_message)
                .setPositiveButton(R.string.tool_app_lock, (d, w) -> startActivity(getActivity().getPackageManager()
                        .getLaunchIntentForPackage(getActivity().getPackageName()).putExtra("intent_goto", "Applock")))
                .setNegativeButton(R.string.guide_cancel, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() != null) getActivity().finish();
    }
}
