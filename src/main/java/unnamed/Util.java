package unnamed;

import android.os.Looper;

public class Util {
    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void assertMainThread() {
        if (!isOnMainThread()) throw new IllegalArgumentException("You must call this method on the main thread");
    }
}
