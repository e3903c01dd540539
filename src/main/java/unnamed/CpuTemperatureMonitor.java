package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

/**
 * CPU temperature in degrees Celsius, read from the file named by AppSettings cpu_temp_path, else
 * from the thermal zones under /sys/class/thermal (a zone whose type names the CPU first, else the
 * first zone with a plausible value); start() stores the zone it finds as cpu_temp_path.
 * Sensors give degrees, tenths or thousandths of a degree.
 */
public class CpuTemperatureMonitor {
    static final String[] CPU_TYPES = {"cpu", "tsens", "x86_pkg_temp", "soc", "mtktscpu"};
    static CpuTemperatureMonitor instance;
    public File thermalDir = new File("/sys/class/thermal");
    public String path;

    public static synchronized CpuTemperatureMonitor getInstance() {
        if (instance == null) {
            instance = new CpuTemperatureMonitor();
        }
        return instance;
    }

    public void start() {
        path = AppSettings.getInstance().getCpuTempPath();
        if (path == null || Float.isNaN(read(path))) {
            path = findZone();
            if (path != null) {
                AppSettings.getInstance().setCpuTempPath(path);
            }
        }
    }

    public void stop() {
        path = null;
    }

    /**
     * The temperature, or 0 when no sensor can be read.
     */
    public float getTemperature() {
        if (path == null) {
            start();
        }
        float t = path == null ? Float.NaN : read(path);
        return Float.isNaN(t) ? 0f : t;
    }

    String findZone() {
        File[] zones = thermalDir.listFiles((dir, name) -> name.startsWith("thermal_zone"));
        if (zones == null) return null;
        String first = null;
        for (File zone : zones) {
            String temp = new File(zone, "temp").getPath();
            if (Float.isNaN(read(temp))) continue;
            String type = readLine(new File(zone, "type").getPath());
            if (type != null) {
                type = type.toLowerCase(Locale.US);
                for (String cpu : CPU_TYPES) {
                    if (type.contains(cpu)) return temp;
                }
            }
            if (first == null) first = temp;
        }
        return first;
    }

    /**
     * Degrees from a sensor file: 45000 and 450 read as 45.0, 45 as 45; NaN when unreadable or out
     * of 0..150.
     */
    static float read(String path) {
        String line = readLine(path);
        if (line == null) return Float.NaN;
        try {
            float v = Float.parseFloat(line.trim());
            if (v >= 1000) v /= 1000f;
            else if (v >= 200) v /= 10f;
            return v > 0 && v < 150 ? v : Float.NaN;
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }

    static String readLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (Exception e) {
            return null;
        }
    }
}
