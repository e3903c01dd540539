package unnamed;

import android.content.Context;
import android.util.Log;

/** Ad events (370 click, 540 link opened, 550 reported) of an ad record; they go to the log. */
public class AdEventTracker {
    public static void track(Context context, int event, String extra, com.nath.ads.d.b.a.a_2 ad) {
        Log.i("AdEventTracker", "event " + event + (extra != null ? " " + extra : "") + " link " + (ad != null ? ad.j : null));
    }
}
