/*
 * Runs one base bundle update on the calling thread, using the shared bundle loader, the default
 * logger and a freshly started timer.
 */
package unnamed;

import android.content.Context;

import com.tt.miniapphost.util.TimeMeter;

import java.util.concurrent.Callable;

/** Updates the base bundle in the background. */
public class UpdateBaseBundleTask implements Callable<Boolean> {
    private final Context context;

    public UpdateBaseBundleTask(BundleDisableChecker checker, Context context) {
        this.context = context;
    }

    @Override
    public Boolean call() {
        new BaseBundleUpdateTask(BundleLoader.INSTANCE, LogHost.Logger.DEFAULT, TimeMeter.newAndStart(), context, null).startUpdate();
        // Reports true whatever the update's outcome.
        return true;
    }
}
