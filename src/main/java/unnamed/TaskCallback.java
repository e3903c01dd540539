/*
 * Callback given a BaseTask that answers with a boolean from onExecute.
 */
package unnamed;

public interface TaskCallback {
    boolean onExecute(BaseTask task);
}
