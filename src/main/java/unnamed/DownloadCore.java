/*
 * Static state with no instances. setContext keeps the application context, applyConfig and
 * reapplyConfig replace the stored config under the class lock, and isInitialized reports whether
 * a config has been set.
 */
package unnamed;

import android.content.Context;

/** The download engine's global state: context, config and the interceptor asked before each download. */
public class DownloadCore {
    private static Context context;
    private static DownloadConfig config;
    private static DownloadInterceptor interceptor;

    public static void setContext(Context c) {
        // Keeps the application context rather than the one passed in, so an activity is not held.
        // A null context is ignored.
        if (c != null) context = c.getApplicationContext();
    }

    public static synchronized void applyConfig(DownloadConfig c) {
        config = c;
    }

    /**
     * Does the same as applyConfig: the config is replaced outright.
     */
    public static synchronized void reapplyConfig(DownloadConfig c) {
        config = c;
    }

    public static synchronized boolean isInitialized() {
        return config != null;
    }

    public static void setDownloadInterceptor(DownloadInterceptor i) {
        interceptor = i;
    }

    public static DownloadInterceptor getDownloadInterceptor() {
        return interceptor;
    }
}
