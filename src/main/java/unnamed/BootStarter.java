/*
 * Starts a service by class name through ContextCompat.startForegroundService, which uses the
 * foreground start where the platform requires it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/** Starts the app's resident service after boot. */
public class BootStarter {
    public static final String STAY_SERVICE = "com.torsavio.security.clean.service.StayService";

    public void start(Context context) {
        ContextCompat.startForegroundService(context, new Intent().setClassName(context, STAY_SERVICE));
    }
}
