/*
 * A task that stores the result of the base execute in expired, and getTimeout reports
 * Long.MAX_VALUE after a true result and 0 otherwise.
 */
package unnamed;

import android.content.Context;

public class TimeoutAwareTask extends BaseTask {

    public boolean expired;

    public TimeoutAwareTask(Context context, TaskConfig config, TaskCallback callback) {
        super(context, config, callback);
    }

    @Override
    public long getTimeout() {
        if (expired) return Long.MAX_VALUE;
        return 0L;
    }

    @Override
    public boolean execute() {
        // The assignment's value is returned, so callers get the base result unchanged.
        return expired = super.execute();
    }

}
