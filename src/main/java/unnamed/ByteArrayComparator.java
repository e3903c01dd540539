/*
 * Orders byte arrays by length alone, ignoring their contents; the untyped compare casts both
 * arguments to byte[] and delegates.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {

    public int compareBytes(byte[] leftBytes, byte[] rightBytes) {
        // A 3-byte and a 5-byte array give -2, and equal lengths give 0.
        return leftBytes.length - rightBytes.length;
    }

    @Override
    public int compare(Object left, Object right) {
        return compareBytes((byte[]) left, (byte[]) right);
    }
}
