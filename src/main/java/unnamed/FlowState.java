/*
 * Mutable flag that FlowManager.start sets on each new flow state.
 */
package unnamed;

public class FlowState {
    public boolean enabled;
}
