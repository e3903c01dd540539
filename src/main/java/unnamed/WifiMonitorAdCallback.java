package unnamed;

import android.content.Context;
import android.content.Intent;

import com.torsavio.security.clean.ui.wifispeed.NetBroadcastReceiver;
import com.torsavio.security.clean.ui.wifispeed.WiFiSpeedTestActivity;
import com.torsavio.security.clean.ui.wifispeed.WiFiSpeedTestActivity2;
import com.torsavio.security.clean.ui.wifispeed.WiFiSpeedTestActivity3;

/**
 * Ends the Wi-Fi monitor's ad request: loaded or not, it opens the speed-test screen of the plan
 * that the remote flags choose (C, else B, else A) and records the test time.
 */
public class WifiMonitorAdCallback extends AdHelper.FeedAdCallback {
    private final Context context;
    private final long firstRequestTime;
    private boolean opened;

    public WifiMonitorAdCallback(NetBroadcastReceiver receiver, Context context, long firstRequestTime) {
        this.context = context.getApplicationContext();
        this.firstRequestTime = firstRequestTime;
    }

    @Override
    public void onAdLoaded2() {
        openSpeedTest();
    }

    @Override
    public void onAdFailedToLoad2() {
        openSpeedTest();
    }

    public static Class<?> speedTestScreen() {
        if (ConfigManager.isWifiTestPlanC()) {
            return WiFiSpeedTestActivity3.class;
        }
        return ConfigManager.isWifiTestPlanB() ? WiFiSpeedTestActivity2.class : WiFiSpeedTestActivity.class;
    }

    private void openSpeedTest() {
        if (opened) {
            return;
        }
        opened = true;
        AppSettings.getInstance().setLastWifiTestTime(firstRequestTime);
        Intent intent = new Intent(context, speedTestScreen());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
