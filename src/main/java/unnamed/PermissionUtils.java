/*
 * Static checks for access that runtime permissions do not cover: usage access through
 * AppOpsManager and notification-listener access through the enabled listener packages. It also
 * tells whether any activity resolves an intent.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import androidx.core.app.NotificationManagerCompat;

public class PermissionUtils {
    /** Usage access (AppOpsManager GET_USAGE_STATS) granted to this app. */
    public static boolean hasUsageAccess(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // A null AppOpsManager counts as no access; any mode other than MODE_ALLOWED, MODE_DEFAULT
        // included, is treated as denied.
        return ops != null && ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /** This app is among the enabled notification listeners (Settings.Secure). */
    public static boolean hasNotificationAccess(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        // Lets callers check before startActivity, which throws ActivityNotFoundException when no
        // activity resolves the intent.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
