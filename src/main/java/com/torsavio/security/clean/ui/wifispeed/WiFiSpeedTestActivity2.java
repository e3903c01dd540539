/*
 * Shows the current Wi-Fi network's name, security kind and signal strength, and measures download
 * speed by fetching a file from a configurable URL. onCreate binds the views, starts a feed ad and
 * a looping Lottie animation, then posts refreshAndStartTest. That method fills the network labels
 * and runs SpeedTestTask on a background thread. The task's socket listener pushes each progress
 * or final rate into the speed label through runOnUiThread, and on completion or error it calls
 * updateWifiStatus to swap the animation for a signal icon. The running socket is shared with
 * onDestroy through a volatile field, so leaving the screen stops the download.
 */
package com.torsavio.security.clean.ui.wifispeed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.earn.lucky.R;
import com.torsavio.security.clean.ui.base.BaseActivity;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import unnamed.ActivityStyleUtils;
import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.ConfigManager;
import unnamed.Logger;
import unnamed.StatisticReporter;
import com.airbnb.lottie.LottieComposition;

public class WiFiSpeedTestActivity2 extends BaseActivity {

    /**
     * Static, so a URL taken from remote config in one run stays in effect for later instances of
     * this screen until the process ends.
     */
    public static String speedTestUrl = "http://issuecdn.baidupcs.com/issue/netdisk/apk/BaiduNetdisk_9.6.73.apk";

    public static String getSpeedTestUrl() {
        return speedTestUrl;
    }

    /**
     * Returns the value just stored, which is the argument, not the previous URL.
     */
    public static String setSpeedTestUrl(String speedTestUrl) {
        WiFiSpeedTestActivity2.speedTestUrl = speedTestUrl;
        return speedTestUrl;
    }

    @BindView(R.id.ll_ad_top)
    public LinearLayout adContainer;
    @BindView(R.id.iv_wifi_icon)
    public ImageView ivWifiStatus;
    @BindView(R.id.la_wifi_animation_status)
    public LottieAnimationView laWifiStatus;
    @BindView(R.id.tv_wifi_status)
    public TextView tvWifiStatus;
    @BindView(R.id.tv_net_name)
    public TextView tvNetName;
    @BindView(R.id.tv_net_type)
    public TextView tvNetType;
    @BindView(R.id.tv_speed)
    public TextView tvNetSpeed;

    /**
     * Assigned in updateNetworkInfo; getNetworkTypeText and getSignalLevel read it, so they rely
     * on that method having run first.
     */
    public WifiManager wifiManager;

    /**
     * Written on the background thread in doInBackground and read on the main thread in onDestroy,
     * hence volatile; null means no test has started or it was already torn down.
     */
    private volatile SpeedTestSocket activeSpeedTestSocket;

    public final void startSpeedTest(){
        // Shows a detecting placeholder in the speed label until the first progress report
        // replaces it.
        setSpeedResId(R.string.wifi_type_detecting);
        new SpeedTestTask().execute();
    }

    // 0: open, 1: WEP, 2: WPA-PSK, 3: WPA-EAP / IEEE 802.1X
    public final int getSecurityType(WifiConfiguration config) {
        // PSK is tested first, so a profile allowing both PSK and EAP yields 2; only when no
        // key-management bit matches does a WEP key in slot 0 make it 1.
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return 2;
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return 3;
        }
        return config.wepKeys[0] != null ? 1 : 0;
    }

    public final String getNetworkTypeText(){
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The current connection is matched against saved profiles, because only a profile carries
        // the key-management settings that getSecurityType reads.
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations != null && configurations.size() > 0){
            for (WifiConfiguration configuration : configurations) {
                String ssid = configuration.SSID.replace("\"", "");
                // A null connection info returns on the first profile; an empty or null profile
                // list falls through to the same no-connection text at the end.
                if (wifiInfo == null){
                    return getString(R.string.wifi_no_connection);
                } else if (wifiInfo.getSSID().replace("\"", "").equals(ssid) &&
                    wifiInfo.getNetworkId() == configuration.networkId) {
                    // Both the quote-stripped SSID and the network id must match, so two saved
                    // profiles with the same name resolve to the one actually joined.
                    int securityType = getSecurityType(configuration);
                    // Values 2 and 3 both read as secure; WEP (1) gets its own label and open
                    // networks (0) are shown as free.
                    if (securityType >= 2){
                        return getString(R.string.wifi_secure);
                    }
                    if (securityType >= 1){
                        return getString(R.string.wifi_security_wep_wpa);
                    }
                    return getString(R.string.wifi_type_free);
                }
            }
        }
        return getString(R.string.wifi_no_connection);

    }

    // 2: strong, 1: average, 0: weak, -1: not connected or unknown
    public int getSignalLevel(){
        int level = -1;
        if (isWifiConnected()) {
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                int rssi = info.getRssi();
                // Example: -70 fails the first range and lands in -80..-66, giving 1; -65 gives 2;
                // exactly -100 or lower, and 0 or above, match no range and stay -1.
                if (rssi >= -65 && rssi < 0) {
                    level = 2;
                } else if( rssi >= -80 && rssi < -65){
                    level = 1;
                } else if (rssi > -100 && rssi < -80){
                    level = 0;
                }
            }
        }
        return level;
    }

    public final void refreshAndStartTest(){
        // Labels are filled before the test starts, so the name and type are visible while the
        // speed is still being measured.
        updateNetworkInfo();
        startSpeedTest();
    }

    public final void updateNetworkInfo(){
        // Re-fetched on each call; with no Wi-Fi service the screen closes instead of showing
        // empty labels.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        if (wifiManager == null) {
            finish();
            return;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The system reports SSIDs wrapped in double quotes; they are removed so the label and the
        // profile comparison use the bare name.
        String ssid = (wifiInfo != null) ?
                wifiInfo.getSSID().replace("\"", "") :
                getString(R.string.wifi_no_connection);

        tvNetName.setText(ssid);
        tvNetType.setText(getNetworkTypeText());
    }

    public final void updateWifiStatus(){
        // Runs on the main thread after a test ends or fails, and refreshes the labels in case the
        // connection changed during the download.
        updateNetworkInfo();
        ivWifiStatus.setVisibility(View.VISIBLE);
        laWifiStatus.setVisibility(View.GONE);
        // Picks icon, text and colour from the level; -1 and any other value fall to the unable
        // set.
        int level = getSignalLevel();
        switch (level){
            case 0:
                ivWifiStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_wifi_weak));
                tvWifiStatus.setText(R.string.wifi_signal_weak);
                tvWifiStatus.setTextColor(getResources().getColor(R.color.color_result_warning));
                break;
            case 1:
                ivWifiStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_wifi_average));
                tvWifiStatus.setText(R.string.wifi_signal_average);
                tvWifiStatus.setTextColor(getResources().getColor(R.color.color_result_hot));
                break;
            case 2:
                ivWifiStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_wifi_strong));
                tvWifiStatus.setText(R.string.wifi_signal_strong);
                tvWifiStatus.setTextColor(getResources().getColor(R.color.color_result_main));
                break;
            default:
                ivWifiStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_wifi_unable));
                tvWifiStatus.setText(R.string.wifi_signal_unable);
                tvWifiStatus.setTextColor(getResources().getColor(R.color.color_result_static));
                break;
        }
        // Reported after failures as well as after completed tests.
        StatisticReporter.reportEvent(getBaseContext(), "wifi_monitor_finish");
    }

    public boolean isWifiConnected()
    {
        // A missing connectivity manager or Wi-Fi entry counts as not connected.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;
        NetworkInfo mWiFiNetworkInfo =
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mWiFiNetworkInfo != null && mWiFiNetworkInfo.isConnected();
    }

    /**
     * Each execute call runs one download test; the returned value is unused, and all output goes
     * through the socket listener.
     */
    @SuppressLint("StaticFieldLeak")
    public class SpeedTestTask extends AsyncTask<Void, Void, String> {

        @Override
        public String doInBackground(Void... voids) {

            // The socket is published to the field before listeners and the download are set up,
            // so onDestroy can stop it even while it is still starting.
            SpeedTestSocket speedTestSocket = new SpeedTestSocket();
            activeSpeedTestSocket = speedTestSocket;
            // 30 000 ms socket timeout, so a stalled connection ends through onError instead of
            // waiting indefinitely.
            speedTestSocket.setSocketTimeout(30 * 1000);

            speedTestSocket.addSpeedTestListener(new ISpeedTestListener() {

                @Override
                public void onError(final SpeedTestError speedTestError, final String errorMessage) {
                    // Callbacks are not assumed to be on the main thread, so each view change
                    // below goes through runOnUiThread, directly or inside setSpeedResId and
                    // setSpeedText.
                    Logger.debug("Test", "onError: " + errorMessage);
                    // On error the speed label shows the unable text, and the status refresh also
                    // hides the animation.
                    setSpeedResId(R.string.wifi_speed_test_unable);
                    runOnUiThread(() -> updateWifiStatus());
                }

                @Override
                public void onProgress(final float percent, final SpeedTestReport report) {
                    Logger.debug("Test", "onProgress: " + report.getTransferRateBit().doubleValue());
                    // Progress only updates the speed label; the animation keeps running until
                    // completion or error.
                    showSpeedResult(report);
                }

                @Override
                public void onCompletion(final SpeedTestReport report) {
                    Logger.debug("Test", "onCompletion: " + report.getTransferRateBit().doubleValue());
                    showSpeedResult(report);
                    runOnUiThread(() -> updateWifiStatus());
                }
            });
            // A non-empty remotely configured URL replaces the static default before the download
            // starts; null or empty keeps the current value.
            String url = ConfigManager.getWifiSpeedUrlConfig();
            if (url != null && !"".equals(url)){
                setSpeedTestUrl(url);
            }
            // 1000 ms is the report interval, so onProgress fires about once a second.
            speedTestSocket.startDownload(getSpeedTestUrl(), 1000);
            return null;
        }
    }

    public final void setSpeedResId(final int id){
        // Posts to the main thread because callers include listener callbacks on other threads.
        runOnUiThread(() -> tvNetSpeed.setText(id));
    }

    public final void setSpeedText(final String text){
        runOnUiThread(() -> tvNetSpeed.setText(text));
    }

    public final void showSpeedResult(SpeedTestReport report){
        // Divides bits per second by 1048576 (2^20) to two decimals, half up: 3 000 000 gives
        // 2.86. doubleValue then drops trailing zeros, so 5 242 880 shows as 5.0Mb/s, not 5.00.
        BigDecimal K = new BigDecimal("1048576");
        BigDecimal speed = report.getTransferRateBit().divide(K,
                2, RoundingMode.HALF_UP);
        String speedText = speed.doubleValue() + "Mb/s";
        setSpeedText(speedText);
    }

    public final void loadAd(){
        // Fills the top container with a feed ad from the configured group list and reports an
        // event each time one is shown.
        AdHelper.showFeedAdInGroup(this, adContainer, AdConfig.INSTANCE.getWifi2GroupList(),
                4,
                new AdHelper.FeedAdCallback() {
                    @Override
                    public void onAdShown2() {
                        StatisticReporter.reportEvent(getBaseContext(),
                                "wifi_monitor_adshow");
                    }
                });
    }

    public final void showLoadingAnimation(){
        ivWifiStatus.setVisibility(View.GONE);
        laWifiStatus.setVisibility(View.VISIBLE);
        LottieComposition diceComposition =
                LottieComposition.Factory.fromFileSync(this, "lottie/wifi_test.json");
        laWifiStatus.setComposition(diceComposition);
        laWifiStatus.setImageAssetsFolder("lottie/images_wifi");
        // Repeat count -1 together with loop(true) keeps the animation running until
        // updateWifiStatus hides it.
        laWifiStatus.setRepeatCount(-1);
        laWifiStatus.loop(true);
        laWifiStatus.playAnimation();
        tvWifiStatus.setText(R.string.wifi_signal_check);
        tvWifiStatus.setTextColor(getResources().getColor(R.color.color_result_main));
    }

    @OnClick({R.id.iv_close, R.id.iv_wifi_settings})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // The isFinishing check keeps a second tap during teardown from reporting the
                // close event twice.
                if (!isFinishing()) {
                    StatisticReporter.reportEvent(this,"wifi_monitor_close");
                    finish();
                }
                break;
            case R.id.iv_wifi_settings:
                Intent mIntent = new Intent();
                mIntent.setClass(this, WifiSettingsActivity.class);
                startActivity(mIntent);
                overridePendingTransition(com.earn.lucky.R.anim.slide_up_in, android.R.anim.fade_out);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_status2);
        ActivityStyleUtils.apply(this);
        // Binding must precede loadAd and showLoadingAnimation, which both use the bound views.
        ButterKnife.bind(this);

        loadAd();
        showLoadingAnimation();
        // A zero-delay post defers the network lookup and the test start until after onCreate
        // returns, so the animation is shown first.
        tvWifiStatus.postDelayed(this::refreshAndStartTest, 0L);

        StatisticReporter.reportEvent(this, "wifi_monitor_show");
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A reused instance only refreshes its ad; no new speed test starts.
        setIntent(intent);
        loadAd();
    }

    @Override
    public void onDestroy() {
        // Reads the volatile field once, so the null check and the calls act on the same socket.
        SpeedTestSocket socket = activeSpeedTestSocket;
        if (socket != null) {
            // Listeners are removed before stopping, so no late callback updates views of a
            // destroyed activity.
            socket.clearListeners();
            socket.forceStopTask();
            activeSpeedTestSocket = null;
        }
        super.onDestroy();
    }
}
