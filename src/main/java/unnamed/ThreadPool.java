package unnamed;

/** Runs tasks on the mini-app background executor. */
public class ThreadPool {
    private static final ThreadPool INSTANCE = new ThreadPool();

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    /** Runs the task in the background, or at once on this thread when now is true. */
    public void execute(TaskRunnable task, boolean now) {
        if (now) task.run(); else Executors2.getExecutor().execute(task);
    }
}
