package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Log out: withdraws the privacy agreement (asked again on the next start) and stops the stay service. */
public class LogoutHelper {
    public static void logout(Activity activity) {
        PrivacyManager.getInstance(activity).setAgreed(false);
        activity.stopService(new Intent().setClassName(activity, "com.torsavio.security.clean.service.StayService"));
    }
}
