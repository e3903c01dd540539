/*
 * Shows the current Wi-Fi network's name, security kind and signal strength, and delegates the
 * download measurement to SpeedMeter, with this activity as its listener. The start request and
 * every listener callback become messages on messageHandler, so speed labels and status views are
 * only touched on the main thread, and messages arriving after finish are dropped.
 * refreshAndStartTest is posted from onCreate; it loads the ad, fills the network labels and sends
 * message 1 to start the meter. Progress and completion messages update the speed label, and
 * completion or failure then swaps the animation for the signal icon.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import unnamed.ActivityStyleUtils;
import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.SpeedMeter;
import unnamed.StatisticReporter;
import com.airbnb.lottie.LottieComposition;

public class WiFiSpeedTestActivity3 extends BaseActivity implements SpeedMeter.Listener {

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

    public WifiManager wifiManager;

    // 1: start test, 2: test failed, 3: progress speed, 4: final speed
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler(){
        // The no-argument Handler binds to the looper of the thread constructing the activity,
        // which is the main thread, so the cases below can touch views directly.
        @Override
        public void handleMessage(Message message) {
            // Drops messages once the activity is finishing, including late progress or result
            // reports from the meter.
            if (isFinishing()) {
                return;
            }
            switch (message.what) {
                case 1:
                    // Starting through the queue means the meter begins only after the current
                    // main-thread work, such as the label updates in refreshAndStartTest, has
                    // finished.
                    SpeedMeter.start(WiFiSpeedTestActivity3.this);
                    break;
                case 2:
                    setSpeedResId(R.string.wifi_speed_test_unable);
                    // Already on the main thread here, so runOnUiThread runs updateWifiStatus
                    // immediately.
                    runOnUiThread(() -> updateWifiStatus());
                    break;
                case 3:
                    // message.obj carries the boxed long from onProgress or onComplete; the cast
                    // requires exactly a Long.
                    showSpeedProgress((Long) message.obj);
                    break;
                case 4:
                    showFinalSpeed((Long) message.obj);
            }
        }
    };


    public final void startSpeedTest(){
        setSpeedResId(R.string.wifi_type_detecting);
        // Only queues the start; handleMessage launches the meter itself.
        messageHandler.sendEmptyMessage(1);
    }

    // 0: open, 1: WEP, 2: WPA-PSK, 3: WPA-EAP / IEEE 802.1X
    public final int getSecurityType(WifiConfiguration config) {
        // PSK is checked first, so a profile allowing both PSK and EAP counts as 2.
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
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        // With a null or empty profile list, the loop is skipped and the no-connection text is
        // returned.
        if (configurations != null && configurations.size() > 0){
            for (WifiConfiguration configuration : configurations) {
                String ssid = configuration.SSID.replace("\"", "");
                if (wifiInfo == null){
                    return getString(R.string.wifi_no_connection);
                } else if (wifiInfo.getSSID().replace("\"", "").equals(ssid) &&
                    wifiInfo.getNetworkId() == configuration.networkId) {
                    int securityType = getSecurityType(configuration);
                    // 2 and 3 both read as secure, 1 as WEP, 0 as free.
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
                // Example: -50 gives 2, -80 gives 1, -90 gives 0; -100 or lower, and 0 or above,
                // stay -1.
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
        // The ad is loaded here, after onCreate has returned, together with the labels and the
        // test start.
        loadAd();
        updateNetworkInfo();
        startSpeedTest();
    }

    public final void updateNetworkInfo(){
        // Re-fetched on each call; with no Wi-Fi service the screen closes.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        if (wifiManager == null) {
            finish();
            return;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Surrounding quotes in the reported SSID are removed before display.
        String ssid = (wifiInfo != null) ?
                wifiInfo.getSSID().replace("\"", "") :
                getString(R.string.wifi_no_connection);

        tvNetName.setText(ssid);
        tvNetType.setText(getNetworkTypeText());
    }

    public final void updateWifiStatus(){
        // Refreshes the labels in case the connection changed while the meter ran.
        updateNetworkInfo();
        ivWifiStatus.setVisibility(View.VISIBLE);
        laWifiStatus.setVisibility(View.GONE);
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
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;
        NetworkInfo mWiFiNetworkInfo =
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mWiFiNetworkInfo != null && mWiFiNetworkInfo.isConnected();
    }

    public final void showFinalSpeed(long speed){
        // Shows the last value, then refreshes the status area, which ends the loading animation.
        showSpeedInMbps(speed);
        runOnUiThread(() -> updateWifiStatus());

    }

    public final void showSpeedProgress(long speed){
        showSpeedInMbps(speed);
    }

    public final void setSpeedResId(final int id){
        // Sets text directly, so callers must be on the main thread; every caller here runs from
        // messageHandler or from the posted refreshAndStartTest.
        tvNetSpeed.setText(id);
    }

    public final void setSpeedText(final String text){
        tvNetSpeed.setText(text);
    }

    public final void showSpeedInMbps(long speed){
        BigDecimal K = new BigDecimal("1048576");
        // The long goes through its decimal string into BigDecimal and is divided by 1048576 to
        // two places, half up: 2 097 152 gives 2.00, displayed as 2.0Mb/s; 1 500 000 gives 1.43.
        BigDecimal speedInMbps = (new BigDecimal(""+speed)).divide(K,
                2, RoundingMode.HALF_UP);
        String speedText = speedInMbps.doubleValue() + "Mb/s";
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
        // Repeat count -1 with loop(true) keeps the animation running until updateWifiStatus hides
        // it.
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
        // Binding must precede showLoadingAnimation, which uses the bound views.
        ButterKnife.bind(this);

        showLoadingAnimation();
        StatisticReporter.reportEvent(this, "wifi_monitor_show");
        // A zero-delay post defers the ad, the network lookup and the test start until after
        // onCreate returns, so the animation is shown first.
        tvWifiStatus.postDelayed(this::refreshAndStartTest, 0L);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A reused instance only refreshes its ad; no new measurement starts.
        setIntent(intent);
        loadAd();
    }

    @Override
    public void onProgress(long l) {
        // Called by the meter, possibly off the main thread; the value is boxed into message.obj
        // and handled as code 3.
        messageHandler.sendMessage(messageHandler.obtainMessage(3, l));
    }

    @Override
    public void onComplete(long l) {
        // Boxed into message.obj and handled as code 4, which shows the value and then the final
        // status.
        messageHandler.sendMessage(messageHandler.obtainMessage(4, l));
    }

    @Override
    public void onFailed() {
        // Code 2 shows the unable text and refreshes the status area.
        messageHandler.sendEmptyMessage(2);
    }
}
