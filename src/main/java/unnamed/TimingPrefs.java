/*
 * Reads and writes long values in the private timing_prefs file, fetching the preferences through
 * AppGlobals' application on each call.
 */
package unnamed;

import android.app.AppGlobals;
import android.content.Context;
import android.content.SharedPreferences;

/** Timing values kept on the device (SharedPreferences file timing_prefs). */
public class TimingPrefs {
    static SharedPreferences prefs() {
        return AppGlobals.getInitialApplication().getSharedPreferences("timing_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The long comes back boxed as an Object, so callers must cast it.
     */
    public static Object get(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void put(String key, long value) {
        // apply writes to disk asynchronously, so put returns before the value is stored, though a
        // following get already sees it.
        prefs().edit().putLong(key, value).apply();
    }
}
