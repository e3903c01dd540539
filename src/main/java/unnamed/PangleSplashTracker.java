package unnamed;

import android.content.Context;

import com.taurusx.ads.core.api.tracker.TrackerInfo;

/** The tracker of a splash ad of this network's adapter: its SDK is not linked here, so none. */
public class PangleSplashTracker {
    public static AdTracker create(Context context, Object baseAd, TrackerInfo info) {
        return null;
    }
}
