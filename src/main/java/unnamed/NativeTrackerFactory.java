package unnamed;

import com.taurusx.ads.core.api.tracker.TrackerInfo;

/** Trackers for the network ads of this format whose SDK is linked: none is linked here, so none. */
public class NativeTrackerFactory {
    public static AdTracker create(TrackerInfo info) {
        return null;
    }
}
