/*
 * Logs debug and error messages to Logcat under the fixed tag TimingConfig.
 */
package unnamed;

import android.util.Log;

public class TimingLog {
    public static void debug(String message) {
        Log.d("TimingConfig", message);
    }

    public static void error(String message) {
        Log.e("TimingConfig", message);
    }
}
