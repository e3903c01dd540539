/*
 * Keeps the context and tracker info an ad tracker is built from; subclasses return either a
 * single tracker or a list of them.
 */
package unnamed;

import android.content.Context;

import com.taurusx.ads.core.api.tracker.TrackerInfo;

import java.util.List;

public abstract class BaseTrackerAdapter {
    public final Context context;
    public final TrackerInfo trackerInfo;

    public BaseTrackerAdapter(Context context, TrackerInfo trackerInfo) {
        this.context = context;
        this.trackerInfo = trackerInfo;
    }

    public abstract AdTracker getTracker();

    public abstract List<AdTracker> getTrackers();
}
