package unnamed;

import android.os.Build;

public class VersionChecks {
    /** The app lock reads the foreground app from usage events, which exist from API 21. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
