/*
 * Each byte gives two digits, high nibble first. Masking drops the sign bits, so the byte -1
 * (0xff) gives "ff".
 */
package unnamed;

/** Lowercase hex of bytes. */
public class HexUtils {
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        return sb.toString();
    }
}
