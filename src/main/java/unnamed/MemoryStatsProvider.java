package unnamed;

import android.app.ActivityManager;

/**
 * Snapshot of the device memory (AppEventHub.getMemoryInfo), taken by refresh().
 */
public class MemoryStatsProvider {
    static final MemoryStatsProvider INSTANCE = new MemoryStatsProvider();
    public ActivityManager.MemoryInfo memoryInfo;

    public static MemoryStatsProvider getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        memoryInfo = AppEventHub.instance.getMemoryInfo();
    }
}
