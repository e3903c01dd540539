/*
 * Declares one factory method per ad format, each building an AdTracker from a context and tracker
 * info; the context passed per call is separate from the one kept at construction.
 */
package unnamed;

import android.content.Context;

import com.taurusx.ads.core.api.tracker.TrackerInfo;

import java.util.List;

/** Makes the tracker for an ad by its format. */
public abstract class BaseTrackerFactory {
    public final Context context;

    public BaseTrackerFactory(Context context) {
        this.context = context;
    }

    public abstract AdTracker createSplashTracker(Context context, TrackerInfo trackerInfo);

    public abstract AdTracker createBannerTracker(Context context, TrackerInfo trackerInfo);

    public abstract AdTracker createInterstitialTracker(Context context, TrackerInfo trackerInfo);

    public abstract AdTracker createRewardedTracker(Context context, TrackerInfo trackerInfo);

    public abstract AdTracker createNativeTracker(Context context, TrackerInfo trackerInfo);

    /**
     * Native ads can get several trackers at once, returned as a list.
     */
    public abstract List<AdTracker> createNativeTrackers(Context context, TrackerInfo trackerInfo);
}
