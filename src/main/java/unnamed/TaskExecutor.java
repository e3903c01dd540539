/*
 * Interface with three ways to hand over a Runnable: execute, post and schedule.
 */
package unnamed;

public interface TaskExecutor {
    void execute(Runnable runnable);

    void post(Runnable runnable);

    void schedule(Runnable runnable);
}
