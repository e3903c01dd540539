package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The schedulers mini-app tasks run and deliver on. */
public class Executors2 {
    public static Scheduler runScheduler() {
        return Schedulers.io();
    }

    public static Scheduler deliverScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
