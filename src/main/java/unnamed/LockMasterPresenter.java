/*
 * loadApps captures the application context, runs AppLockManager's sync on a named background
 * thread, then posts the result to the main looper, where the current view shows it; release
 * clears the view, so a result that arrives afterwards is dropped.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torsavio.security.clean.ui.applock.databases.bean.CommLockInfo;

import java.util.List;

/** Loads the lock list off the main thread and shows it on the main thread. */
public class LockMasterPresenter {
    public LockMasterView view;

    public LockMasterPresenter(LockMasterView view) {
        this.view = view;
    }

    public void loadApps(Context context) {
        // The application context keeps the worker thread from holding on to an activity.
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final List<CommLockInfo> apps = AppLockManager.getInstance().syncApps(app);
            main.post(() -> {
                if (view != null) {
                    view.showLockedApps(apps);
                }
            });
        }, "LockMasterPresenter").start();
    }

    public void release() {
        view = null;
    }
}
