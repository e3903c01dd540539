/*
 * Logs an ad click with the ad's j value; a null ad logs null.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public class AdReporter {
    public static void report(Context context, com.nath.ads.d.b.a.a_2 ad) {
        Log.i("AdReporter", "ad clicked, link " + (ad != null ? ad.j : null));
    }
}
