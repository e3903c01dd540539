/*
 * Turns sizes into display text and memory figures into a used percentage.
 */
package unnamed;

import android.app.ActivityManager;

import java.util.Locale;

/** Byte counts as {number, unit} in steps of 1024. */
public class FormatUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Divides by 1024 while the value is at least 1024, stopping at TB. For example, 1,536,000
     * bytes becomes 1500.0 KB, then about 1.46 MB, and returns {"1.5", "MB"}. Plain bytes print as
     * a whole number, and negative input counts as 0.
     */
    public static String[] formatSize(long bytes) {
        double value = Math.max(bytes, 0);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{unit == 0 ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value), UNITS[unit]};
    }

    /** The number part of formatSize. */
    public static float getSizeValue(long bytes) { return Float.parseFloat(formatSize(bytes)[0]); }

    public static int getMemoryUsedPercent(ActivityManager.MemoryInfo info) {
        // Example: 8 GB total with 2 GB available gives 75. A total of zero or less gives 0.
        return info.totalMem <= 0 ? 0 : (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }
}
