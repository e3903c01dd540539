/*
 * Decodes a fixed Base64 constant and returns it without its first two characters.
 */
package unnamed;

import android.util.Base64;

public final class EncodedValueReader {

    public static String read() {
        byte[] values = Base64.decode("YXFiMDQ1OGMyYjI2Mjk0OWI4", 0);
        return new String(values).substring(2);
    }
}
