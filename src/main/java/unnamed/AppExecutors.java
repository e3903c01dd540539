/*
 * Provides two process-wide executors through the INSTANCE singleton: a cached I/O pool and a
 * default executor that runs tasks on the calling thread. The I/O pool is chosen once, when the
 * field is initialised: AndroidThreadPools.newCachedThreadPool() when the runtime name reports
 * Android, and the JDK cached pool otherwise. The default executor counts how deeply execute calls
 * are nested on each thread. Once the nesting passes 15, it sends the task to the I/O pool, so
 * chains of tasks that submit further tasks stop adding stack frames.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors {
    public static final AppExecutors INSTANCE = new AppExecutors();
    public final Executor defaultExecutor;
    public final ExecutorService ioExecutor = isAndroidRuntime() ? AndroidThreadPools.newCachedThreadPool() : Executors.newCachedThreadPool();

    public static class DepthLimitedExecutor implements Executor {
        /**
         * Holds the nesting depth for each thread; a missing entry counts as zero.
         */
        public ThreadLocal<Integer> depth;

        public DepthLimitedExecutor() {
            this.depth = new ThreadLocal();
        }

        /**
         * Returns the new depth and removes the entry when it reaches zero, so a thread keeps no
         * leftover value between top-level calls.
         */
        public final int decrementDepth() {
            Integer num = this.depth.get();
            if (num == null) {
                num = Integer.valueOf(0);
            }
            int intValue = num.intValue() - 1;
            if (intValue == 0) {
                this.depth.remove();
            } else {
                this.depth.set(Integer.valueOf(intValue));
            }
            return intValue;
        }

        public final int incrementDepth() {
            Integer num = this.depth.get();
            if (num == null) {
                num = Integer.valueOf(0);
            }
            int intValue = num.intValue() + 1;
            this.depth.set(Integer.valueOf(intValue));
            return intValue;
        }

        // Runs inline while the nesting depth on this thread is at most 15, otherwise on the I/O pool
        @Override
        public void execute(Runnable runnable) {
            // For example, the 16th nested call on one thread sees 16 and hands off to the pool;
            // the pool thread then starts from its own depth of zero.
            int incrementDepth = incrementDepth();
            try {
                if (incrementDepth <= 15) {
                    runnable.run();
                } else {
                    AppExecutors.getIoExecutor().execute(runnable);
                }
            } finally {
                // Runs in finally so the count drops even if the runnable throws; after a hand-off
                // it drops as soon as the task has been queued.
                decrementDepth();
            }
        }
    }

    public AppExecutors() {
        // The scheduled executor is created but not kept
        Executors.newSingleThreadScheduledExecutor();
        this.defaultExecutor = new DepthLimitedExecutor();
    }

    public static ExecutorService getIoExecutor() {
        return INSTANCE.ioExecutor;
    }

    public static Executor getDefaultExecutor() {
        return INSTANCE.defaultExecutor;
    }

    public static boolean isAndroidRuntime() {
        String property = System.getProperty("java.runtime.name");
        // A missing property gives false; Locale.US keeps the lower-casing independent of the
        // device's default locale.
        return property == null ? false : property.toLowerCase(Locale.US).contains("android");
    }
}
