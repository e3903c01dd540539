/*
 * Each method maps to one logcat level.
 */
package unnamed;

import android.util.Log;

/** Tagged logging to logcat. */
public class Logger {
    /**
     * String.valueOf turns a null message into the text "null", since Log rejects a null message.
     */
    public static void v(String tag, String msg) { Log.v(tag, String.valueOf(msg)); }

    public static void debug(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void info(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

    public static void warn(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }

    public static void error(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
}
