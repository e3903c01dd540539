/*
 * A marker interface that adds no members to BaseCallback and only gives a distinct type.
 */
package unnamed;

public interface ServiceEventListener extends BaseCallback {
}
