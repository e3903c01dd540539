/*
 * A generic interface with no methods of its own.
 */
package unnamed;

public interface ServiceComponent<T> {
}
