/*
 * A marker type with no members, so implementing it asks for nothing.
 */
package unnamed;

public interface Component {
}
