package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs mini-app work: delayed on the main thread, or on an executor. */
public class GuideHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        HANDLER.removeCallbacks(runnable);
    }

    /** Runs task on executor when inBackground, else on the main thread. */
    public static void execute(Runnable task, Executor executor, boolean inBackground) {
        if (inBackground) executor.execute(task);
        else HANDLER.post(task);
    }
}
