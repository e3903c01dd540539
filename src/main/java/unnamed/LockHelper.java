/*
 * Sends the user to the launcher by starting the home intent, and a back press does the same.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/** Leaves a lock screen for the home screen. */
public class LockHelper {

    public static void goHome(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // Lets a context that is not an activity start the home screen.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
    }

    public static void handleBackPressed(Context context) {
        goHome(context);
    }
}
