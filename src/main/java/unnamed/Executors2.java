package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The executor and schedulers mini-app tasks run and deliver on. */
public class Executors2 {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public static Executor getExecutor() {
        return EXECUTOR;
    }

    public static Scheduler runScheduler() {
        return Schedulers.io();
    }

    public static Scheduler deliverScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
