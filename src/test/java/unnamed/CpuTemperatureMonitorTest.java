/*
 * Feeds CpuTemperatureMonitor fake thermal zone folders, each holding a type and a temp file,
 * under a temp directory set as its thermalDir. One test checks which zone it picks and that the
 * path is saved; the other points the saved path at set values to check unit scaling and bad
 * input.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CpuTemperatureMonitorTest {
    File dir;

    @Before
    public void setUp() throws Exception {
        AppSettings.getInstance().init(RuntimeEnvironment.getApplication());
        dir = Files.createTempDirectory("thermal").toFile();
    }

    /**
     * Returns the temp file, whose path is what the settings store.
     */
    File zone(String name, String type, String temp) throws Exception {
        File zone = new File(dir, name);
        zone.mkdirs();
        try (FileWriter w = new FileWriter(new File(zone, "type"))) {
            w.write(type + "\n");
        }
        try (FileWriter w = new FileWriter(new File(zone, "temp"))) {
            w.write(temp + "\n");
        }
        return new File(zone, "temp");
    }

    @Test
    public void prefersTheCpuZoneAndKeepsItsPath() throws Exception {
        zone("thermal_zone0", "battery", "30000");
        // A battery zone comes first, yet the cpu-typed zone wins: 52000 reads as 52 degrees and
        // its path is saved.
        File cpu = zone("thermal_zone1", "cpu-0-0", "52000");
        CpuTemperatureMonitor monitor = new CpuTemperatureMonitor();
        monitor.thermalDir = dir;
        assertEquals(52f, monitor.getTemperature(), 0.01);
        assertEquals(cpu.getPath(), AppSettings.getInstance().getCpuTempPath());
    }

    @Test
    public void readsTheSettingPathInDegreesTenthsOrThousandths() throws Exception {
        CpuTemperatureMonitor monitor = new CpuTemperatureMonitor();
        monitor.thermalDir = dir;
        // 45 stays as degrees, 452 is read as tenths giving 45.2, 45500 as thousandths giving
        // 45.5, and a negative or unparsable value reads 0; stop is called between cases, before
        // reading the newly saved path.
        for (String[] c : new String[][]{{"45", "45"}, {"452", "45.2"}, {"45500", "45.5"}, {"-5", "0"}, {"x", "0"}}) {
            AppSettings.getInstance().setCpuTempPath(zone("z" + c[0], "cpu", c[0]).getPath());
            monitor.stop();
            assertEquals(c[0], Float.parseFloat(c[1]), monitor.getTemperature(), 0.01);
        }
    }
}
