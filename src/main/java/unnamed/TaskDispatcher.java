/*
 * Static shortcuts that look up the TaskExecutor from ServiceContainer on every call and hand it
 * the runnable, through its execute, post or schedule method.
 */
package unnamed;

import androidx.annotation.NonNull;

public class TaskDispatcher {

    public static TaskExecutor getExecutor() {
        return ServiceContainer.getInstance().getService(TaskExecutor.class);
    }

    public static void execute(@NonNull Runnable runnable) {
        getExecutor().execute(runnable);
    }

    public static void post(Runnable runnable) {
        getExecutor().post(runnable);
    }

    public static void schedule(Runnable runnable) {
        getExecutor().schedule(runnable);
    }
}
