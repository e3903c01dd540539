/*
 * Serves tracker lookups for the base adapter. Both the single-tracker query and the list query
 * are delegated to a repository built from the same context, passing the tracker info held by the
 * base class.
 */
package unnamed;

import android.content.Context;

import com.taurusx.ads.core.api.tracker.TrackerInfo;

import java.util.List;

public final class TrackerAdapter extends BaseTrackerAdapter {
    public TrackerRepository delegate;

    public TrackerAdapter(Context context, TrackerInfo info) {
        super(context, info);
        delegate = new TrackerRepository(context);
    }

    @Override public final AdTracker getTracker() {
        return delegate.getTracker(trackerInfo);
    }

    @Override public final List<AdTracker> getTrackers() {
        return delegate.getTrackers(context, trackerInfo);
    }
}
