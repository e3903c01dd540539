/*
 * Writes a throwable with its stack trace to the Android error log, using an empty message.
 */
package unnamed;

import android.util.Log;

public class ErrorLogger {
    public static void logError(String tag, Throwable throwable) {
        Log.e(tag, "", throwable);
    }
}
