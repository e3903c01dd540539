/*
 * Asks StorageStatsManager for one package's stats on the default volume for the current user and
 * wraps the answer in a one-element list. Failures such as an unknown package or missing usage
 * access reach the caller through throws Exception.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

import java.util.Collections;
import java.util.List;

/** A package's storage statistics on the internal storage (API 26+; usage access for other apps). */
@TargetApi(Build.VERSION_CODES.O)
public class StorageStatsHelper {
    public static List<StorageStats> queryStats(Context context, String packageName) throws Exception {
        StorageStatsManager statsManager = context.getSystemService(StorageStatsManager.class);
        // The singleton list is immutable, so callers cannot add to it.
        return Collections.singletonList(
                statsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle()));
    }
}
