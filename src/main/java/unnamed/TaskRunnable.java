/*
 * Runnable whose final run only calls runTask, so subclasses put their work in runTask.
 */
package unnamed;

public abstract class TaskRunnable implements Runnable {
    public abstract void runTask();

    @Override
    public final void run() {
        runTask();
    }
}
