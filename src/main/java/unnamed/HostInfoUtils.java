/*
 * Reads the host app's display label from its application info through the package manager.
 */
package unnamed;

import android.content.Context;

public class HostInfoUtils {
    public static String getHostAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
