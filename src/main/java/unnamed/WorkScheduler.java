package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class WorkScheduler {
    /** Queues one run of the worker, tagged with its simple class name. */
    public static void enqueue(Class<? extends ListenableWorker> worker) {
        WorkManager.getInstance(PreferenceHelper.appContext()).enqueue(new OneTimeWorkRequest.Builder(worker).addTag(worker.getSimpleName()).build());
    }
}
