/*
 * Registers a LifecycleListener to hear start, stop and destroy.
 */
package unnamed;

public interface Lifecycle {
    void addListener(LifecycleListener listener);
}
