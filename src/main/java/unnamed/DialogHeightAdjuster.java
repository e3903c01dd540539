/*
 * A Runnable that caps a dialog root's height once the dialog has been laid out; the dialog
 * argument is not kept.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Keeps the dialog no taller than the screen width times the dialog's base height/width ratio. */
public class DialogHeightAdjuster implements Runnable {
    private final Activity activity;
    private final View root;
    private final float heightFactor;

    public DialogHeightAdjuster(PermissionDialog dialog, Activity activity, View root, float heightFactor) {
        this.activity = activity;
        this.root = root;
        this.heightFactor = heightFactor;
    }

    @Override
    public void run() {
        // For example, a screen 1080 pixels wide with heightFactor 1.5 gives a cap of 1620 pixels;
        // the int cast drops any fraction.
        int max = (int) (activity.getResources().getDisplayMetrics().widthPixels * heightFactor);
        // getHeight is 0 before layout, so run must come after layout, for example posted to the
        // view, or nothing changes.
        if (root.getHeight() > max) {
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            lp.height = max;
            root.setLayoutParams(lp);
        }
    }
}
