package unnamed;

/** EventBus event: the status of a coin task changed. */
public class TaskStatusEvent {
    private final String taskName;

    public TaskStatusEvent(String taskName) { this.taskName = taskName; }

    public String getTaskName() { return taskName; }
}
