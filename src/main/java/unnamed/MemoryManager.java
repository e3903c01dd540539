/*
 * getMemoryInfo parses /proc/meminfo line by line into an ActivityManager.MemoryInfo and keeps
 * only the total and available lines.
 */
package unnamed;

import android.app.ActivityManager;

import java.io.BufferedReader;
import java.io.FileReader;

/** Memory totals read from /proc/meminfo. */
public final class MemoryManager {
    public static final MemoryManager INSTANCE = new MemoryManager();

    /** Total and available memory in bytes, or null when /proc/meminfo can't be read. */
    public ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.split("\\s+");
                if (f[0].equals("MemTotal:")) {
                    // The file gives kilobytes, so the value is multiplied by 1024; for example,
                    // "MemTotal: 3906000 kB" gives 3999744000 bytes.
                    info.totalMem = Long.parseLong(f[1]) * 1024;
                } else if (f[0].equals("MemAvailable:")) {
                    info.availMem = Long.parseLong(f[1]) * 1024;
                }
            }
        } catch (Exception e) {
            // Any read or parse failure returns null rather than partial totals.
            return null;
        }
        // A missing MemTotal line leaves totalMem at 0, which also returns null.
        return info.totalMem > 0 ? info : null;
    }
}
