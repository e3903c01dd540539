/*
 * Each field is read from the preferences once, when the class is first loaded, and after that
 * only the setters change it. The setters change memory only and write nothing back to the
 * preferences.
 */
package unnamed;

/**
 * In-memory copy of the lock timing preferences, for the monitor loop: "lock_curr_milliseconds",
 * "last_load_package_name", "lock_apart_milliseconds" and "lock_auto_screen_time", read from the
 * preferences when the process starts.
 */
public class LockTimeStore {
    /**
     * volatile makes a value set on one thread visible to readers on other threads without
     * locking.
     */
    public static volatile long lockTime = PreferenceHelper.getInstance().getLong("lock_curr_milliseconds", 0);
    public static volatile String lastPackage = PreferenceHelper.getInstance().getString("last_load_package_name", "");
    public static volatile long lockInterval = PreferenceHelper.getInstance().getLong("lock_apart_milliseconds", 0);
    public static volatile boolean autoScreenEnabled = PreferenceHelper.getInstance().getBoolean("lock_auto_screen_time", false);

    public static void saveLockTime(long time) {
        lockTime = time;
    }

    public static long getLockTime() {
        return lockTime;
    }

    public static void setUnlockPackage(String packageName) {
        lastPackage = packageName;
    }

    public static String getLastPackage() {
        return lastPackage;
    }

    public static void setApartMilliseconds(long millis) {
        lockInterval = millis;
    }

    public static long getLockInterval() {
        return lockInterval;
    }

    public static void setAutoScreenEnabled(boolean enabled) {
        autoScreenEnabled = enabled;
    }

    /**
     * Returns the lock_auto_screen_time flag, the same value setAutoScreenEnabled sets.
     */
    public static boolean isScreenLocked() {
        return autoScreenEnabled;
    }
}
