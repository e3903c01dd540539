package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Before Android 8 the stay service is started as a plain service. */
public class LegacyStarter {
    public static void start(Activity activity) {
        activity.startService(new Intent().setClassName(activity, "com.torsavio.security.clean.service.StayService"));
    }
}
