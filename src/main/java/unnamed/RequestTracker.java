/*
 * Keeps a weakly held set of image requests and starts, stops or clears them together according to
 * a paused flag.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The requests of one screen: paused, resumed, restarted or cleared together. */
public class RequestTracker {
    /**
     * Weak keys let a request that is no longer referenced elsewhere drop out of the set without
     * an explicit clear.
     */
    private final Set<Request2<?, ?, ?, ?>> requests = Collections.newSetFromMap(new WeakHashMap<>());
    private boolean paused;

    void track(Request2<?, ?, ?, ?> request) {
        requests.add(request);
        if (!paused) request.begin();
    }

    public void pauseRequests() {
        paused = true;
        for (Request2<?, ?, ?, ?> r : requests) r.pause();
    }

    public void resumeRequests() {
        paused = false;
        for (Request2<?, ?, ?, ?> r : requests) if (!r.isComplete()) r.begin();
    }

    public void restartRequests() {
        // Pauses each incomplete request and begins it again only when the tracker is not paused.
        for (Request2<?, ?, ?, ?> r : requests) if (!r.isComplete()) { r.pause(); if (!paused) r.begin(); }
    }

    public void clearRequests() {
        for (Request2<?, ?, ?, ?> r : requests) r.clear();
        requests.clear();
    }
}
