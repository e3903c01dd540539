package unnamed;

/** The code's hidden strings are not decoded: each comes back as given. */
public class StringDecoder {
    public static String decode(String value) {
        return value;
    }
}
