package unnamed;

import com.taurusx.ads.core.api.tracker.TrackerInfo;

import java.util.Collections;
import java.util.List;

/** Trackers for the network ads of this format whose SDK is linked: none is linked here, so none. */
public class InterstitialTrackerFactory {
    public static AdTracker create(TrackerInfo info) {
        return null;
    }

    public static List<AdTracker> createAll(TrackerInfo info) {
        return Collections.emptyList();
    }
}
