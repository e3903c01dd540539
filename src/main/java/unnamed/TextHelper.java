package unnamed;

/** Takes the texts the code hides; it hands back what it is given. */
public class TextHelper {
    public static String getText(String text) {
        return text;
    }
}
