/*
 * Creates ad trackers through a network tracker factory, picking the factory method by the ad type
 * in the TrackerInfo.
 */
package unnamed;

import android.content.Context;

import com.taurusx.ads.core.api.tracker.TrackerInfo;

import java.util.Collections;
import java.util.List;

/** The tracker of an ad, chosen by its ad type (0 banner, 1 interstitial, 2 native, 3 rewarded, 4 splash). */
public class TrackerRepository {
    public final BaseTrackerFactory factory;

    public TrackerRepository(Context context) {
        factory = new NetworkTrackerFactory(context);
    }

    public AdTracker getTracker(TrackerInfo info) {
        if (info == null) return null;
        // Single trackers use the factory's own context, not a caller's.
        Context c = factory.context;
        switch (info.getAdType()) {
            case 0: return factory.createBannerTracker(c, info);
            case 1: return factory.createInterstitialTracker(c, info);
            case 2: return factory.createNativeTracker(c, info);
            case 3: return factory.createRewardedTracker(c, info);
            case 4: return factory.createSplashTracker(c, info);
            // A null info, or an ad type outside 0 to 4, yields null, so callers must handle
            // getting no tracker.
            default: return null;
        }
    }

    public List<AdTracker> getTrackers(Context context, TrackerInfo info) {
        // A null info gives an immutable empty list; otherwise the factory builds the native
        // trackers.
        return info == null ? Collections.<AdTracker>emptyList() : factory.createNativeTrackers(context, info);
    }
}
