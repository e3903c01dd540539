package unnamed;

import android.content.Context;

/**
 * One step of the base-bundle update. Steps are chained with setNext, sharing the first step's
 * context and params; start() on any step runs the chain from its first step, and after a failure
 * only the steps that always run (cleanup) do.
 */
public abstract class UpdateStep {
    Context context;
    UpdateParams params;
    private UpdateStep previous;
    private UpdateStep next;

    public void init(Context context, UpdateParams params) {
        this.context = context;
        this.params = params;
    }

    public void setNext(UpdateStep step) {
        next = step;
        step.previous = this;
        step.init(context, params);
    }

    public void start() {
        UpdateStep step = this;
        while (step.previous != null) step = step.previous;
        for (; step != null; step = step.next) {
            if (params.error != null && !step.alwaysRuns()) continue;
            try {
                step.run();
            } catch (Exception e) {
                params.error = step.getClass().getSimpleName() + ": " + e;
            }
            params.logger.log(step.getClass().getSimpleName() + (params.error == null ? " done" : " failed " + params.error));
        }
    }

    boolean alwaysRuns() {
        return false;
    }

    abstract void run() throws Exception;
}
