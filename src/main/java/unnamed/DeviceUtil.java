/*
 * Reads facts about the app and device: the install channel from manifest meta-data, the version
 * name, and the brand in lower case. The lookups on the app's own package return "" if the package
 * manager cannot find it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

public class DeviceUtil {
    /** The install channel from the manifest meta-data UMENG_CHANNEL, "" when none is set. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Uses get rather than getString because a numeric meta-data value is stored as an
            // Integer; toString turns, for example, 360 into "360".
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Build.BRAND in lower case ("vivo", "xiaomi" ...). */
    public static String getBrand(Context context) { return Build.BRAND.toLowerCase(Locale.US); }
}
