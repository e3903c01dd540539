/*
 * Producer side of a Task. It owns one Task and completes it through the try methods, which return
 * false when the task cannot take the outcome. The throwing variants turn that false into an
 * IllegalStateException, so they suit callers that expect to complete the task exactly once.
 */
package unnamed;

public class TaskCompletionSource<TResult> {

    /**
     * Created with this source and returned as-is by getTask, so consumers observe whatever the
     * try methods set.
     */
    public final Task<TResult> task;

    public TaskCompletionSource() {
        task = new Task<TResult>();
    }

    public Task<TResult> getTask() {
        return task;
    }

    public void cancel() {
        if (!trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }

    public void setException(Exception e) {
        if (!trySetException(e)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }

    public void setResult(TResult result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    public boolean trySetCancelled() {
        return task.trySetCancelled();
    }

    public boolean trySetException(Exception e) {
        return task.trySetException(e);
    }

    public boolean trySetResult(TResult result) {
        return task.trySetResult(result);
    }
}
