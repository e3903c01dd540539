/*
 * A singleton created from the first Application passed in; later calls return it whatever their
 * argument. It starts one background-priority HandlerThread, and every session it creates shares
 * that thread's looper.
 */
package unnamed;

import android.app.Application;
import android.os.HandlerThread;
import android.os.Process;

/** Gives AppSessions over the installed apps; their loading runs on one background thread. */
public class AppInfoManager {
    private static AppInfoManager instance;
    private final Application application;
    private final HandlerThread thread;

    private AppInfoManager(Application application) {
        this.application = application;
        thread = new HandlerThread("AppSession", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
    }

    public static synchronized AppInfoManager getInstance(Application application) {
        if (instance == null) {
            instance = new AppInfoManager(application);
        }
        return instance;
    }

    public AppSession newSession(SessionCallback callback) {
        return new AppSession(callback, application, thread.getLooper(), 0);
    }
}
