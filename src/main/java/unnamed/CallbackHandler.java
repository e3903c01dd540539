/*
 * Marker interface that adds nothing to the callback contract it extends.
 */
package unnamed;

public interface CallbackHandler extends BaseCallback {
}
