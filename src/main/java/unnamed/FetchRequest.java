/*
 * Pairs a uri with a Cancellation that several listeners, possibly on different threads, can
 * watch.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** A uri to fetch and its cancellation: cancel() tells every listener, once. */
public class FetchRequest {
    public final Uri uri;
    public final Cancellation cancellation = new Cancellation();

    public FetchRequest(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public Cancellation getCancellation() {
        return cancellation;
    }

    /**
     * cancelled only ever goes from false to true. Listeners are called outside the lock, so a
     * listener that adds another listener or cancels again cannot deadlock on it.
     */
    public static class Cancellation {
        public final List<CancelListener> listeners = new ArrayList<>();
        public boolean cancelled;

        /**
         * After cancellation, a late listener is not stored but called at once on the caller's
         * thread, so no listener misses the event.
         */
        public void addListener(CancelListener listener) {
            synchronized (this) {
                if (!cancelled) {
                    listeners.add(listener);
                    return;
                }
            }
            listener.onCancelled();
        }

        public void cancel() {
            List<CancelListener> copy;
            synchronized (this) {
                if (cancelled) return;
                cancelled = true;
                // The snapshot is taken under the lock. Listeners that arrive after this point see
                // cancelled and call themselves, so none is called twice.
                copy = new ArrayList<>(listeners);
            }
            for (CancelListener l : copy) l.onCancelled();
        }
    }
}
