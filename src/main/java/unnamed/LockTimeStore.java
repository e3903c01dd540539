package unnamed;

/**
 * In-memory copy of the lock timing preferences, for the monitor loop: "lock_curr_milliseconds",
 * "last_load_package_name", "lock_apart_milliseconds" and "lock_auto_screen_time".
 */
public class LockTimeStore {
    public static volatile long lockTime;
    public static volatile String lastPackage = "";
    public static volatile long lockInterval;
    public static volatile boolean autoScreenEnabled;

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

    public static boolean isScreenLocked() {
        return autoScreenEnabled;
    }
}
