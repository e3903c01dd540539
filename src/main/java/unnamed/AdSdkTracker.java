package unnamed;

import android.content.Context;

import java.util.Map;

/** Hands app events to the ad network's event tracking; the ad SDK here has none, so events go to the log. */
public class AdSdkTracker {
    public static void init(Context context) {
    }

    public static void trackEvent(Context c, String event, Map<String, String> props) {
        Logger.debug("AdSdkTracker", event + " " + props);
    }
}
