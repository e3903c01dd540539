package unnamed;

public class TaskRunner {
    /** Runs the task on a new background thread of that name. */
    public static void runAsync(String name, Runnable task) { new Thread(task, name).start(); }
}
