/*
 * Opens web links in an outside viewer; canOpen accepts only http and https URLs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlOpener {
    public static boolean canOpen(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static void open(Context context, String url) {
        try {
            // NEW_TASK lets a non-activity context start it; any failure to start is swallowed.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception ignored) {
        }
    }
}
