package unnamed;

/** The decoder of the code's hidden strings: it hands back what it is given. */
public class StringCodec {
    public static String decode(String s) {
        return s;
    }
}
