package unnamed;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

/** Brings the lock list up to date off the main thread and posts it as a LockedAppsEvent. */
public class AppLoader {
    public AppLoader(Context context) {
        final Context app = context.getApplicationContext();
        new Thread(() -> EventBus.getDefault().post(new LockedAppsEvent(AppLockManager.getInstance().syncApps(app))),
                "AppLoader").start();
    }
}
