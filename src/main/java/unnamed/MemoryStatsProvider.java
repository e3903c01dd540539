package unnamed;

import android.app.ActivityManager;

import java.util.Locale;

/** The device's memory totals, read again on refresh. */
public class MemoryStatsProvider {
    private static final MemoryStatsProvider INSTANCE = new MemoryStatsProvider();
    private ActivityManager.MemoryInfo info;

    public static MemoryStatsProvider getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        info = MemoryManager.INSTANCE.getMemoryInfo();
    }

    /** e.g. "45% (1.8 GB / 4.0 GB)"; just the percent when the totals can't be read. */
    public String getUsageInfo(int percent) {
        if (info == null) {
            refresh();
        }
        if (info == null) {
            return percent + "%";
        }
        double gb = 1024.0 * 1024 * 1024;
        return String.format(Locale.US, "%d%% (%.1f GB / %.1f GB)", percent, (info.totalMem - info.availMem) / gb, info.totalMem / gb);
    }
}
