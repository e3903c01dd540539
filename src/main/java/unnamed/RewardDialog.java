/*
 * A message dialog preset with the scratch rules title and an OK button; setContent only forwards
 * the given text to the dialog body.
 */
package unnamed;

import android.app.Activity;
import com.torsavio.security.clean.earnmoney.dialog.MessageDialog;

/** Shows the rules of an earning feature. */
public class RewardDialog extends MessageDialog {
    public RewardDialog(Activity activity) {
        super(activity);
        setTitleText(activity.getString(R.string.scratch_rules_title));
        setButtonText(activity.getString(R.string.earn_ok));
    }

    public void setContent(String text) {
        setContentText(text);
    }
}
