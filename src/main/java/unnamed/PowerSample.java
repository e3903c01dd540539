package unnamed;

import com.torsavio.security.clean.memorymodel.RunningAppInfo;

/**
 * A running app and its share (0..100) of the battery use that BatteryInfo estimates.
 */
public class PowerSample {
    public final RunningAppInfo app;
    public final double percent;

    public PowerSample(RunningAppInfo app, double percent) {
        this.app = app;
        this.percent = percent;
    }
}
