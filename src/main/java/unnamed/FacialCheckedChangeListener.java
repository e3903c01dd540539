/*
 * Ties a check box to a check-mark image and the allow button. On every change the mark shows or
 * hides, and the button is enabled or disabled to match the box.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

/** The allow button works only once the facial-verification protocol is ticked. */
public class FacialCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final ImageView checkedMark;
    private final TextView allow;

    public FacialCheckedChangeListener(PermissionDialog owner, ImageView checkedMark, TextView allow) {
        this.checkedMark = checkedMark;
        this.allow = allow;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // GONE rather than INVISIBLE, so when the box is unticked the mark also gives up its
        // layout space.
        checkedMark.setVisibility(checked ? View.VISIBLE : View.GONE);
        allow.setEnabled(checked);
    }
}
