/*
 * Lets a tap anywhere on a row container toggle the check box inside it, so the whole row is a
 * target.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

public class CheckboxContainerClickListener implements View.OnClickListener {
    private final CheckBox checkBox;

    public CheckboxContainerClickListener(PermissionDialog owner, CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        checkBox.toggle();
    }
}
