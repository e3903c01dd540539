package com.torsavio.security.clean.ui.wifispeed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AppSettings;
import unnamed.ConfigManager;
import unnamed.StatisticReporter;
import unnamed.WifiMonitorAdCallback;

/**
 * Watches network state broadcasts carrying EXTRA_NETWORK_INFO. Once Wi-Fi reports CONNECTED, it
 * may schedule the Wi-Fi monitor ad.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * Reports the request and shows the Wi-Fi monitor ad after a short delay.
     */
    public final void scheduleSpeedTest(final Context ctx) {
        // Taken before the 2.5 s delay, so the callback receives the time the request started.
        final long firstRequestTime = System.currentTimeMillis();
        // Proceeds only when isTestDue is false, meaning no test ran in the last 10 s, or the
        // first launch was at most 2 minutes ago.
        if (isWifiMonitorEnabled() && !isTestDue()) {
            StatisticReporter.reportEvent(ctx, "wifi_monitor_request");

            // The Handler binds to the looper of the thread running onReceive, and the delayed
            // runnable runs there.
            Handler timerHandler = new Handler();
            Runnable timerRunnable = () ->
                AdHelper.showFeedAdInGroup(ctx, null, AdConfig.INSTANCE.getWifiSpeedAdUnit(), 4,
                        new WifiMonitorAdCallback(this, ctx, firstRequestTime));

            timerHandler.postDelayed(timerRunnable, 2500L);
        }

    }

    /**
     * Whether Wi-Fi monitoring is enabled in the app settings and in the config.
     *
     * @return true for enabled
     */
    public final boolean isWifiMonitorEnabled() {
        return AppSettings.getInstance().isWifiScanEnabled() && ConfigManager.isWifiTestEnabled();
    }

    /**
     * Checks the last test time against the first launch time.
     *
     * @return true if a test ran within the last 10 seconds and the first launch was more than 2 minutes ago
     */
    public final boolean isTestDue() {
        long currentTime = System.currentTimeMillis();

        long lastRunTime = AppSettings.getInstance().getLastWifiTestTime();

        // For example, a last run at 1,000,000 ms and a current time of 1,008,000 ms gives 8000 ≤
        // 10000, so the run counts as recent.
        boolean recentRun = currentTime - lastRunTime <= 10 * 1000;
        boolean pastFirstLaunch = currentTime - AppSettings.getInstance().getFirstLaunch() > 120 * 1000;
        return recentRun && pastFirstLaunch;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() == null) {
            return;
        }
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (info == null) {
            return;
        }
        // Only CONNECTED triggers. Other states such as CONNECTING are ignored.
        if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
            WifiManager wifiManage = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManage == null) {
                return;
            }
            WifiInfo wifiInfo = wifiManage.getConnectionInfo();
            if (wifiInfo == null) {
                return;
            }
            scheduleSpeedTest(context);
        }
    }

}
