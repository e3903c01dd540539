/*
 * Looks up an installed app's icon through the package manager of the stored context. Each call
 * asks the package manager again, with no caching here.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

/**
 * Decodes an ApplicationInfo into the app's icon.
 */
public class AppIconDecoder {
    public final Context context;

    public AppIconDecoder(Context context) {
        this.context = context;
    }

    public Drawable decode(ApplicationInfo info) {
        return context.getPackageManager().getApplicationIcon(info);
    }
}
