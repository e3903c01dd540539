/*
 * Collects small static helpers: an identity error-code mapping, a debug check that reads
 * FLAG_DEBUGGABLE from the host application's info, and a lookup of private SharedPreferences by
 * name.
 */
package unnamed;

public class AppConfig {
    /** The code reported for an SDK error code: the same number. */
    public static int toErrorCode(int errorCode) {
        return errorCode;
    }

    public static boolean isDebug() {
        return (com.tt.miniapphost.AppbrandContext.getInst().getApplicationContext().getApplicationInfo().flags
                & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static android.content.SharedPreferences getSharedPreferences(android.content.Context context, String name) {
        return context.getSharedPreferences(name, android.content.Context.MODE_PRIVATE);
    }
}
