/*
 * Pairs a byte array with a separately reported int size.
 */
package unnamed;

public interface SizedBytes {
    byte[] getData();
    int getSize();
}
