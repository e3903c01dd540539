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
        return withAppName(new InstallDialogFragment(), appName);
    }

    static <T extends InstallDialogFragment> T withAppName(T fragment, String appName) {
        Bundle args = new Bundle();
        args.putString("extra_app_name", appName);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return buildDialog(R.string.install_dialog_title, R.string.install_dialog_message, R.string.tool_app_lock, "Applock");
    }

    /** The prompt with the app's name in its title; the positive button opens the feature through the launcher. */
    Dialog buildDialog(int title, int message, int action, String feature) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(getString(title, getArguments().getString("extra_app_name")))
                .setMessage(message)
                .setPositiveButton(action, (d, w) -> startActivity(getActivity().getPackageManager()
                        .getLaunchIntentForPackage(getActivity().getPackageName()).putExtra("intent_goto", feature)))
                .setNegativeButton(R.string.guide_cancel, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() != null) getActivity().finish();
    }
}
