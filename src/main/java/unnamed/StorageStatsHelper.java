package unnamed;

import android.annotation.TargetApi;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** A package's storage statistics, one per volume that holds it (API 26+, usage access needed for other apps). */
@TargetApi(Build.VERSION_CODES.O)
public class StorageStatsHelper {
    public static List<StorageStats> queryStats(Context context, String packageName) throws Exception {
        StorageStatsManager statsManager = context.getSystemService(StorageStatsManager.class);
        StorageManager storageManager = context.getSystemService(StorageManager.class);
        List<StorageStats> result = new ArrayList<>();
        for (StorageVolume volume : storageManager.getStorageVolumes()) {
            String uuidText = volume.getUuid();
            UUID uuid = uuidText == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidText);
            try {
                result.add(statsManager.queryStatsForPackage(uuid, packageName, Process.myUserHandle()));
            } catch (IllegalArgumentException ignored) {
                // a removable volume with a non-standard uuid holds no app data
            }
        }
        return result;
    }
}
