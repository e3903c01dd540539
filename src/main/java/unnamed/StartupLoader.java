package unnamed;

import android.content.Context;

/** Start-up monitors of the stay service: battery statistics, loaded off the main thread. */
public class StartupLoader {
    public static final StartupLoader INSTANCE = new StartupLoader();

    public static StartupLoader getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        BatteryStatusMonitor.getInstance().init(context);
    }

    public void load() {
        BatteryStatusMonitor.getInstance().register();
    }
}
