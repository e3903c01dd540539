/*
 * Holds a one-method logging interface whose default writes to logcat at info level.
 */
package unnamed;

import android.util.Log;

public class LogHost {
    public interface Logger {
        Logger DEFAULT = message -> Log.i("BaseBundle", message);

        void log(String message);
    }
}
