/*
 * Builds the URL-encoded query of platform, OS release and app version from the mini-app host's
 * application context, for callers to append to a page address.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.tt.miniapphost.AppbrandContext;

/** The query every host page gets: platform, OS and app version. */
public class CommonQueryParams {
    public static String build() {
        Context context = AppbrandContext.getInst().getApplicationContext();
        String version = "";
        try {
            // If the package lookup fails, the version stays empty, so app_version is still sent
            // but with no value.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        return new Uri.Builder().appendQueryParameter("device_platform", "android")
                .appendQueryParameter("os_version", Build.VERSION.RELEASE)
                .appendQueryParameter("app_version", version).build().getEncodedQuery();
    }
}
