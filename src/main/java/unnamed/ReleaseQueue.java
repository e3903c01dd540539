package unnamed;

import com.facebook.common.internal.Preconditions;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Batches release calls to be run on the next main loop.
 */
public class ReleaseQueue {
    public final Runnable releaseTask = new Runnable() {
        @Override
        public void run() {
            checkMainThread();

            for (Releasable releasable : releasables) {
                releasable.release();
            }
            // Clearing after the loop means the next register posts a fresh task. release() must
            // not register or unregister, since that changes the set mid-iteration.
            releasables.clear();
        }
    };

    public static ReleaseQueue instance;

    public static void checkMainThread() {
        Preconditions.checkState(Looper.getMainLooper().getThread() == Thread.currentThread());
    }

    public final Set<Releasable> releasables = new HashSet<>();
    /**
     * Bound to the main looper, so releaseTask always runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ReleaseQueue getInstance() {
        if (instance == null) {
            instance = new ReleaseQueue();
        }
        return instance;
    }

    public interface Releasable {
        void release();
    }

    /**
     * Removes the releasable from the queue, if present.
     */
    public void unregister(Releasable releasable) {
        checkMainThread();

        releasables.remove(releasable);
    }

    /**
     * Queues the releasable to be released on the next main loop.
     */
    public void register(Releasable releasable) {
        checkMainThread();

        // Duplicates are ignored. The task is posted only when the set goes from empty to one
        // entry; later registrations join that same pass.
        if (releasables.add(releasable)) {
            if (releasables.size() == 1) {
                handler.post(releaseTask);
            }
        }
    }
}
