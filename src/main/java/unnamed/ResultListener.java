/*
 * Listener given a dispatch event together with an untyped data object.
 */
package unnamed;

public interface ResultListener {
    void onEvent(DispatchEvent event, Object data);
}
