package unnamed;

/**
 * The consumer side of a TaskCompletionSource: completes once, with a result, an error or a
 * cancellation.
 */
public class Task<TResult> {
    public boolean completed;
    public boolean cancelled;
    public TResult result;
    public Exception error;

    public synchronized boolean trySetCancelled() {
        if (completed) return false;
        completed = cancelled = true;
        notifyAll();
        return true;
    }

    public synchronized boolean trySetResult(TResult result) {
        if (completed) return false;
        completed = true;
        this.result = result;
        notifyAll();
        return true;
    }

    public synchronized boolean trySetException(Exception error) {
        if (completed) return false;
        completed = true;
        this.error = error;
        notifyAll();
        return true;
    }
}
