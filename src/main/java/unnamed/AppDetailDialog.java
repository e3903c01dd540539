/*
 * Builds an AlertDialog from string arguments and forwards them under new keys when opening the
 * detail screen. Arguments must be set before the dialog is created, since requireArguments throws
 * otherwise.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.appmanager.AppDetailActivity;

/**
 * Short facts of one app from the app manager (extra_app_* arguments); its button opens
 * AppDetailActivity, which takes the same facts as app_* extras.
 */
public class AppDetailDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // A missing argument prints as the text null, because concatenation renders a null string
        // that way; only the version line adds a colon and space after its label, while the other
        // labels are joined to their values directly.
        String message = getString(R.string.app_detail_version) + ": " + args.getString("extra_app_version")
                + "\n" + getString(R.string.app_unintall_dialog_size_title) + args.getString("extra_app_size")
                + "\n" + getString(R.string.app_install_time) + args.getString("extra_app_date")
                + "\n" + getString(R.string.app_package_name) + args.getString("extra_app_package");
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("extra_app_name"))
                .setMessage(message)
                .setPositiveButton(R.string.app_detail_open, (dialog, which) -> {
                    Intent intent = new Intent(requireContext(), AppDetailActivity.class);
                    intent.putExtra("app_name", args.getString("extra_app_name"));
                    intent.putExtra("app_package_name", args.getString("extra_app_package"));
                    intent.putExtra("app_size", args.getString("extra_app_size"));
                    intent.putExtra("app_date", args.getString("extra_app_date"));
                    // The version extra is added only when present, while the other four are
                    // always put, possibly as null.
                    if (args.getString("extra_app_version") != null) {
                        intent.putExtra("app_version", args.getString("extra_app_version"));
                    }
                    startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
