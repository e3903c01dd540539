package unnamed;

/**
 * Battery state from ACTION_BATTERY_CHANGED: level of scale, and the plug type (0 unplugged).
 */
public class BatteryEvent {
    public final int level;
    public final int scale;
    public final int plugged;

    public BatteryEvent(int level, int scale, int plugged) {
        this.level = level;
        this.scale = scale;
        this.plugged = plugged;
    }
}
