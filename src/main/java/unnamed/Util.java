/*
 * Main thread checks; assertMainThread throws IllegalArgumentException when called from any other
 * thread.
 */
package unnamed;

public class Util {
    public static boolean isOnMainThread() {
        return ThreadUtils.isMainThread();
    }

    public static void assertMainThread() {
        if (!isOnMainThread()) throw new IllegalArgumentException("You must call this method on the main thread");
    }
}
