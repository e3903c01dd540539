/*
 * Groups the footer view with the activity, the locked package's name and a flag for whether it
 * came from the lock screen; all four are final and set only at construction.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** The footer of the lock screen for one locked package. */
public class LockFooterHolder {
    public final View footer;
    public final Activity activity;
    public final String packageName;
    public final boolean fromLockScreen;

    public LockFooterHolder(View footer, Activity activity, String packageName, boolean fromLockScreen) {
        this.footer = footer;
        this.activity = activity;
        this.packageName = packageName;
        this.fromLockScreen = fromLockScreen;
    }
}
