package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.torsavio.security.clean.service.StayService;

/** Log out: withdraws the privacy agreement (asked again on the next start) and stops the stay service. */
public class LogoutHelper {
    public static void logout(Activity activity) {
        PrivacyManager.getInstance(activity).setAgreed(false);
        activity.stopService(new Intent(activity, StayService.class));
    }
}
