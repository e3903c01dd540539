/*
 * Runs a base bundle update on the thread pool. The pool task builds one UpdateParams, links unzip
 * → verify → install → cleanup steps, initialises only the first step with the params, calls start
 * on the cleanup step, and then notifies the load callback.
 */
package unnamed;

import android.content.Context;

import com.tt.miniapphost.util.TimeMeter;

public class BaseBundleUpdateTask implements RequestTask {
    public final TimeMeter timeMeter;
    public final LogHost.Logger logger;
    public final Context context;
    public final BundleLoader.LoadCallback callback;

    public BaseBundleUpdateTask(BundleLoader bundleLoader, LogHost.Logger logger, TimeMeter timeMeter, Context context, BundleLoader.LoadCallback callback) {
        this.logger = logger;
        this.timeMeter = timeMeter;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void startUpdate() {
        this.logger.log("start request remote basebundle version");
        ThreadPool.getInstance().execute(new TaskRunnable() {
            @Override
            public void runTask() {
                UpdateStep updateStep = new UnzipStep();
                UpdateParams updateParams = new UpdateParams();
                updateParams.timeMeter = timeMeter;
                // The local test bundle is used only in debug builds, only when the stored switch
                // is explicitly false (its default is true), and only if a __dev__.zip file
                // exists.
                updateParams.useLocalTestBundle = AppConfig.isDebug() && !AppConfig.getSharedPreferences(context, "appbrand_file").getBoolean("base_local_test_bundle_update_switch", true) && FileUtils.hasFile(context, "__dev__.zip");
                updateParams.logger = logger;
                updateStep.init(context, updateParams);
                UpdateStep verifyStep = new VerifyStep();
                updateStep.setNext(verifyStep);
                UpdateStep installStep = new InstallStep();
                verifyStep.setNext(installStep);
                UpdateStep cleanupStep = new CleanupStep();
                installStep.setNext(cleanupStep);
                cleanupStep.start();
                // The callback runs on the pool thread after start returns, and only if one was
                // supplied.
                BundleLoader.LoadCallback callback = BaseBundleUpdateTask.this.callback;
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }, false);
    }
}
