/*
 * Supplier-style callback that returns one object per produce call.
 */
package unnamed;

public interface Producer {
    Object produce();
}
