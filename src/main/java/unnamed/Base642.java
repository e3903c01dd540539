/*
 * Converts between byte arrays and Base64 text. decodeBase64 trims trailing padding and
 * whitespace, maps each character of either alphabet to a 6-bit value, packs groups of four values
 * into three bytes and finishes a partial group by its leftover count; any character outside both
 * alphabets and the skipped whitespace makes it return null. encodeBase64 turns each 3-byte group
 * into four characters from the given 64-entry table and pads a 1- or 2-byte tail with '='.
 */
package unnamed;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

public final class Base642 {

    /**
     * Indexed by 6-bit value 0–63 during encoding; the decoder does not read these tables and
     * recognizes both alphabets by character ranges instead.
     */
    public static final byte[] STANDARD_ALPHABET =
            ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
    /**
     * Same as the standard table except that values 62 and 63 are '-' and '_'; decodeBase64
     * accepts these as well as '+' and '/'.
     */
    public static final byte[] URL_SAFE_ALPHABET =
            ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").toByteArray();

    /**
     * Decodes bytes from this Base64 string, accepting both the standard and the url-safe alphabet.
     * Trailing "=" padding and whitespace are ignored.
     *
     * @return the decoded byte array or `null` if the receiver string contains characters not contained in the Base64 alphabet.
     */
    public static final byte[] decodeBase64(String $receiver) {
        int end;
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // Walks back past '=', newline, carriage return, space and tab so that end excludes them;
        // the amount of padding is never checked, so "TWE" and "TWE==" decode alike.
        for (end = $receiver.length(); end > 0; end--) {
            char ch = $receiver.charAt(end - 1);
            if (!(ch == '=' || ch == '\n' || ch == '\r' || ch == ' ' || ch == '\t')) {
                break;
            }
        }
        // Upper bound of the output size, computed in long because end * 6 overflows int once end
        // passes about 357 million; for example, "TWE=" trims to end 3, and limit is 3 * 6 / 8 =
        // 2.
        int limit = (int) ((((long) end) * 6) / 8);
        byte[] out = new byte[limit];
        int oi = 0;
        int buffer = 0;
        // Counts accepted characters, not bits; every fourth one completes a 24-bit group.
        int bits = 0;
        for (int i = 0; i < end; i++) {
            int ch2 = $receiver.charAt(i);
            // Maps ASCII codes to 6-bit values: 'A'-'Z' become 0–25, 'a'-'z' minus 71 become
            // 26–51, '0'-'9' plus 4 become 52–61, '+' or '-' become 62, and '/' or '_' become 63.
            if (65 <= ch2 && 90 >= ch2) {
                ch2 -= 65;
            } else {
                if (97 <= ch2 && 122 >= ch2) {
                    ch2 -= 71;
                } else {
                    if (48 <= ch2 && 57 >= ch2) {
                        ch2 += 4;
                    } else {
                        if (ch2 == 43 || ch2 == 45) {
                            ch2 = 62;
                        } else {
                            if (ch2 == 47 || ch2 == 95) {
                                ch2 = 63;
                            } else {
                                // Any character other than these four whitespace codes ends the
                                // whole decode with null.
                                if (!(ch2 == 10 || ch2 == 13 || ch2 == 32 || ch2 == 9)) {
                                    return null;
                                }
                                // whitespace is skipped
                                continue;
                            }
                        }
                    }
                }
            }
            // buffer is never masked: older bits move past bit 23, and only the low 24 bits are
            // read, so the int may overflow without affecting the output.
            buffer = (buffer << 6) | ch2;
            bits++;
            // Four values give 24 bits, which are written as three bytes from high to low.
            if (bits % 4 == 0) {
                int oi2 = oi;
                int oi3 = oi2 + 1;
                out[oi2] = (byte) (buffer >> 16);
                int oi4 = oi3 + 1;
                out[oi3] = (byte) (buffer >> 8);
                out[oi4] = (byte) (buffer);
                oi = oi4 + 1;
            }
        }
        // The leftover count decides the tail. One value holds only 6 bits and cannot form a byte,
        // so the input is rejected. Two values give 12 bits, enough for one byte, and three give
        // 18 bits for two. For example, "TWE" leaves T=19, W=22 and E=4; one more 6-bit shift
        // gives 0x4D6100, so the bytes are 0x4D and 0x61 ("Ma").
        switch (bits % 4) {
            case 0:
                break;
            case 1:
                return null;
            case 2:
                // Shifting left by 12 and then right by 16 keeps the top 8 of the 12 buffered bits
                // and drops the low 4.
                out[oi] = (byte) ((buffer << 12) >> 16);
                oi++;
                break;
            case 3:
                int buffer2 = buffer << 6;
                int oi5 = oi;
                int oi6 = oi5 + 1;
                out[oi5] = (byte) (buffer2 >> 16);
                oi = oi6 + 1;
                out[oi6] = (byte) (buffer2 >> 8);
                break;
        }
        // limit overestimates when whitespace inside the text was skipped, so the array is trimmed
        // to the bytes actually written.
        if (oi == limit) {
            return out;
        }
        byte[] result = new byte[oi];
        System.arraycopy(out, 0, result, 0, oi);
        return result;
    }

    /**
     * Encodes these bytes to a string using the Base 64 encoding scheme with the given character [map].
     * The resulting string includes padding "=" signs at the ending.
     *
     * @param map the character mapping to be used for encoding, which allows specifying a custom url-safe or mime alphabet.
     */
    public static final String encodeBase64(byte[] $receiver, byte[] map) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(map, "map");
        // Four characters for each started 3-byte group: 4 input bytes give (4 + 2) / 3 * 4 = 8
        // characters.
        byte[] out = new byte[((($receiver.length + 2) / 3) * 4)];
        int i = 0;
        // ei is the end of the last full group; for 4 bytes, ei = 3 and one byte is left for the
        // tail.
        int ei = $receiver.length - ($receiver.length % 3);
        int oi = 0;
        while (i < ei) {
            int i2 = i + 1;
            byte b = $receiver[i];
            int i3 = i2 + 1;
            byte b2 = $receiver[i2];
            byte b3 = $receiver[i3];
            i = i3 + 1;
            // Masking with 255 undoes sign extension, so bytes above 127 still index 0–63 and
            // never go negative.
            out[oi++] = map[(b & 255) >> 2];
            out[oi++] = map[((b & 3) << 4) | ((b2 & 255) >> 4)];
            out[oi++] = map[((b2 & 15) << 2) | ((b3 & 255) >> 6)];
            out[oi++] = map[b3 & 63];
        }
        // One leftover byte gives two characters plus "==", and two leftover bytes give three
        // characters plus one '=' (61 is the ASCII code of '=').
        switch ($receiver.length - ei) {
            case 0:
                break;
            case 1:
                byte b4 = $receiver[ei];
                out[oi++] = map[(b4 & 255) >> 2];
                out[oi++] = map[(b4 & 3) << 4];
                out[oi++] = 61;
                out[oi] = 61;
                break;
            case 2:
                byte b5 = $receiver[ei];
                byte b6 = $receiver[ei + 1];
                out[oi++] = map[(b5 & 255) >> 2];
                out[oi++] = map[((b5 & 3) << 4) | ((b6 & 255) >> 4)];
                out[oi++] = map[(b6 & 15) << 2];
                out[oi] = 61;
                break;
        }
        // With the two built-in tables every output byte is ASCII, so UTF-8 decoding yields the
        // same characters.
        return StringsKt.decodeToString(out);
    }

    /**
     * When bit 0 of mask is set, the alphabet argument is replaced by STANDARD_ALPHABET before
     * encoding.
     */
    public static /* synthetic */ String encodeBase64$default(byte[] source, byte[] alphabet, int mask, Object marker) {
        byte[] map = alphabet;
        if ((mask & 1) != 0) {
            map = STANDARD_ALPHABET;
        }
        return encodeBase64(source, map);
    }

    public static final byte[] getUrlSafeAlphabet() {
        return URL_SAFE_ALPHABET;
    }
}
