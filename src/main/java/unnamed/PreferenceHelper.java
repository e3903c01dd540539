/*
 * Typed reads and writes on one private preferences file, which every call looks up again through
 * appContext; init only supplies the fallback context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's key-value store in the "preference_helper" SharedPreferences file. */
public class PreferenceHelper {
    private static final PreferenceHelper INSTANCE = new PreferenceHelper();
    /**
     * Static and shared by all callers; the last init call wins, and it stores the application
     * context rather than the one passed in.
     */
    private static Context context;

    public static PreferenceHelper getInstance() { return INSTANCE; }

    public void init(Context c) { context = c.getApplicationContext(); }

    /** The running application, or the context given to init where it cannot be found. */
    public static Context appContext() {
        try {
            // Reflective lookup of the running application; any reflective failure or null result
            // falls back to the init context, which is null before init.
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) return app;
        } catch (ReflectiveOperationException ignored) {
        }
        return context;
    }

    private SharedPreferences prefs() { return appContext().getSharedPreferences("preference_helper", Context.MODE_PRIVATE); }

    /**
     * True when the key holds any value, even false or zero.
     */
    public boolean isFlagSet(String key) { return prefs().contains(key); }

    public boolean getBoolean(String key, boolean def) { return prefs().getBoolean(key, def); }

    public int getInt(String key, int def) { return prefs().getInt(key, def); }

    public long getLong(String key, long def) { return prefs().getLong(key, def); }

    public String getString(String key, String def) { return prefs().getString(key, def); }

    public void putBoolean(String key, boolean value) { prefs().edit().putBoolean(key, value).apply(); }

    public void putInt(String key, int value) { prefs().edit().putInt(key, value).apply(); }

    public void putLong(String key, long value) { prefs().edit().putLong(key, value).apply(); }

    public void putString(String key, String value) { prefs().edit().putString(key, value).apply(); }
}
