/*
 * Turns a MemoryInfo into a whole percentage of memory in use.
 */
package unnamed;

import android.app.ActivityManager;

public final class MemoryUtils {
    /** Share of memory in use, 0..100. */
    public static int getUsedPercent(ActivityManager.MemoryInfo info) {
        // Multiplies before dividing to keep precision; 4000 total and 1000 available gives 75.
        return info.totalMem <= 0 ? 0 : (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }
}
