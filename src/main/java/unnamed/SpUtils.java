/*
 * Static shortcuts that each fetch the PreferenceHelper singleton and forward one get or put call
 * with the same arguments, so callers need no instance and the default value is passed through
 * unchanged.
 */
package unnamed;

/** Static access to the PreferenceHelper store. */
public class SpUtils {
    public static boolean getBoolean(String key, boolean def) { return PreferenceHelper.getInstance().getBoolean(key, def); }

    public static int getInt(String key, int def) { return PreferenceHelper.getInstance().getInt(key, def); }

    public static String getString(String key, String def) { return PreferenceHelper.getInstance().getString(key, def); }

    public static void putBoolean(String key, boolean value) { PreferenceHelper.getInstance().putBoolean(key, value); }

    public static void putInt(String key, int value) { PreferenceHelper.getInstance().putInt(key, value); }

    /**
     * Long values can only be written here; there is no matching getter in this class.
     */
    public static void putLong(String key, long value) { PreferenceHelper.getInstance().putLong(key, value); }

    public static void putString(String key, String value) { PreferenceHelper.getInstance().putString(key, value); }
}
