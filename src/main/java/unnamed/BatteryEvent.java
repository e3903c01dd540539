package unnamed;

/** EventBus event: battery level of scale, and the plug type (0 when unplugged). */
public class BatteryEvent {
    public int level;
    public int scale;
    public int plugged;
}
