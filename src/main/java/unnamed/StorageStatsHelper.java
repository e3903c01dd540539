package unnamed;

import android.annotation.TargetApi;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

import java.util.ArrayList;
import java.util.List;

/** Per-package storage statistics (Android O and above; needs usage access for other apps). */
public class StorageStatsHelper {
    @TargetApi(Build.VERSION_CODES.O)
    public static List<StorageStats> queryStorageStats(Context context, String packageName) throws Exception {
        StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        List<StorageStats> stats = new ArrayList<>();
        stats.add(manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle()));
        return stats;
    }
}
