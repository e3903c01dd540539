/*
 * isMainThread compares the current looper with the main one; postDelayed runs the task on the
 * main thread after the delay, creating a new Handler on each call.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    public static boolean isMainThread() { return Looper.myLooper() == Looper.getMainLooper(); }

    public static void postDelayed(Runnable task, long delayMillis) { new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis); }
}
