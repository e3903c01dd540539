/*
 * Writes an error message and its stack trace to logcat under a fixed tag.
 */
package unnamed;

import android.util.Log;

public class LogUtils {
    public static void error(String message, Throwable throwable) {
        Log.e("LogUtils", message, throwable);
    }
}
