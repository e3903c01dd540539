/*
 * Builds a two-button alert dialog; the rate button opens the store's details page for this
 * package, and the later button only dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.torsavio.security.clean.R;

/** Asks the user to rate the app; Rate opens its store page. */
public class RateUsDialogFragment extends DialogFragment {
    public static RateUsDialogFragment newInstance() {
        return new RateUsDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rate_us_title)
                .setMessage(R.string.rate_us_message)
                .setPositiveButton(R.string.rate_us_rate, (dialog, which) -> {
                    // The market scheme names this app by its own package id, so the link follows
                    // whatever application id the app is built with.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        // Any failure to start, such as no activity handling the market scheme, is
                        // logged instead of crashing the dialog's click handler.
                        startActivity(intent);
                    } catch (Exception e) {
                        Logger.warn("RateUs", "no store app: " + e);
                    }
                })
                .setNegativeButton(R.string.rate_us_later, null)
                .create();
    }
}
