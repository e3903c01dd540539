package unnamed;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class WorkScheduler {
    /** Queues one run of the worker, tagged with its simple class name. */
    public static void enqueue(Class<? extends ListenableWorker> worker) {
        workManager().enqueue(new OneTimeWorkRequest.Builder(worker).addTag(worker.getSimpleName()).build());
    }

    /** The app declares no WorkManager initializer, so the first use starts it with the default configuration. */
    static synchronized WorkManager workManager() {
        Context context = PreferenceHelper.appContext();
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, new Configuration.Builder().build());
        return WorkManager.getInstance(context);
    }
}
