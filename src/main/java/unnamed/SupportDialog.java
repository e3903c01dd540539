/*
 * Builds an AlertDialog whose title, message and single OK button all come from string resources;
 * the button dismisses the dialog. Everything is set up in the constructor, and nothing appears
 * until a caller calls show.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.torsavio.security.clean.R;

/** The settings tab's support row: how to reach the team. */
public class SupportDialog extends AlertDialog {
    public SupportDialog(FragmentActivity activity) {
        super(activity);
        setTitle(R.string.support_title);
        setMessage(activity.getString(R.string.support_message));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.guide_ok), (dialog, which) -> dismiss());
    }
}
