/*
 * Looks up when the app was first installed and caches the value in a static field, so only the
 * first successful call asks the package manager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppInstallTime {

    /**
     * Stays 0 until a lookup succeeds; after that every call returns it directly.
     */
    public static long installTime;

    /**
     * Returns 0 for a null context, a missing package manager or package info, or any exception.
     * That 0 is not cached, so the next call tries again.
     */
    public static long getInstallTime(final Context context) {
        if (context == null) {
            return 0L;
        }
        try {
            if (installTime > 0L) {
                return installTime;
            }

            final String packageName = context.getPackageName();
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return 0L;
            }

            final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_GIDS);
            if (packageInfo == null) {
                return 0L;
            }

            return (installTime = packageInfo.firstInstallTime);
        } catch (final Exception e) {
            return 0L;
        }
    }
}
