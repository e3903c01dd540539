package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The cached thread pool for Android: a bounded pool sized by the CPU count whose idle threads,
 * core ones included, end after one second.
 */
public final class AndroidThreadPools {
    public static ExecutorService newCachedThreadPool() {
        int cpus = Runtime.getRuntime().availableProcessors();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(cpus + 1, cpus * 2 + 1, 1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
