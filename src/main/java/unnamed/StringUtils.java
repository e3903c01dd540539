package unnamed;

public class StringUtils {
    /** Cuts text to max characters and appends suffix; with suffixInside the suffix counts towards max. */
    public static String truncate(String text, int max, boolean suffixInside, String suffix) {
        if (text == null || text.length() <= max) return text;
        return text.substring(0, suffixInside ? Math.max(0, max - suffix.length()) : max) + suffix;
    }
}
