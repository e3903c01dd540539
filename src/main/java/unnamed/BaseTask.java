package unnamed;

import android.content.Context;

/** A task of a config run through its callback. */
public class BaseTask {
    public final Context context;
    public final TaskConfig config;
    public final TaskCallback callback;

    public BaseTask(Context context, TaskConfig config, TaskCallback callback) {
        this.context = context;
        this.config = config;
        this.callback = callback;
    }

    /** How long the task may still take, in ms. */
    public long getTimeout() {
        return 0L;
    }

    /** Runs the task; true when it completed. */
    public boolean execute() {
        return callback != null && callback.onExecute(this);
    }
}
