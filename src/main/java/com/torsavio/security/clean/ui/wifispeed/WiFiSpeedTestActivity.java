/*
 * Shows the current Wi-Fi network's name, security description and signal level, and measures
 * download speed against the nearest test server. onCreate starts a looping animation and defers
 * initWifiTest, which loads an ad, fills the network fields and starts the test. The test runs in
 * an AsyncTask that waits for a server loader, picks the closest server and polls a download test.
 * Every view change is posted through runOnUiThread. When the test ends or fails, updateWifiStatus
 * replaces the animation with an icon and message chosen by signal level.
 */
package com.torsavio.security.clean.ui.wifispeed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiConfiguration.KeyMgmt;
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
import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityStyleUtils;
import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.DownloadSpeedTest;
import com.airbnb.lottie.LottieComposition;
import unnamed.SpeedTestServerLoader;
import unnamed.StatisticReporter;

public class WiFiSpeedTestActivity extends BaseActivity {


    @BindView(R.id.today_shopping_ad_container)
    public LinearLayout adContainer;

    @BindView(R.id.tv_net_name)
    public TextView tvNetName;

    @BindView(R.id.tv_net_type)
    public TextView tvNetType;

    @BindView(R.id.tv_net_speed)
    public TextView tvNetSpeed;

    @BindView(R.id.iv_wifi_status)
    public ImageView ivWifiStatus;

    @BindView(R.id.tv_wifi_status)
    public TextView tvWifiStatus;

    @BindView(R.id.la_wifi_status)
    public LottieAnimationView laWifiStatus;


    /**
     * Set by updateNetworkInfo, which must run before getNetworkStatusText or getSignalLevel read
     * it.
     */
    public WifiManager wifiManager;

    /**
     * Shared across test runs. It is created and started once, then reused while it is non-null.
     * The timeout path sets it back to null, so the next run starts a fresh loader.
     */
    public SpeedTestServerLoader networkSpeedTestWorkAround = null;

    /**
     * Shows up to two decimals with no trailing zeros, so 12.3456 appears as "12.35" and 5.0 as
     * "5".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");

    @SuppressLint("StaticFieldLeak")
    public final void startSpeedTest() {

        if (networkSpeedTestWorkAround == null) {
            networkSpeedTestWorkAround = new SpeedTestServerLoader();
            networkSpeedTestWorkAround.start();
        }
        new AsyncTask() {
            @Override
            public Object doInBackground(Object... params) {

                // doInBackground runs off the main thread, so every view update goes through
                // runOnUiThread, as setSpeedText does.
                setSpeedText(R.string.testing_wifi_speed);

                /*
                  check once per second whether the server list is ready, timeout after 30 seconds
                 */
                int loopThreshold = 30000;
                // Each pass sleeps one second and takes 1000 from the 30000 budget. After 30
                // passes without the loader finishing, the test gives up. An interrupted sleep
                // still counts as a pass.
                while (!networkSpeedTestWorkAround.isFinished()) {
                    try {
                        loopThreshold -= 1000;
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        //do nothing
                    }

                    if (loopThreshold <= 0) {
                        setSpeedText(R.string.unknow_speed_test_help_url);
                        runOnUiThread(() -> updateWifiStatus());
                        // Discards the unfinished loader, so a later startSpeedTest creates and
                        // starts a new one instead of waiting on this one again.
                        networkSpeedTestWorkAround = null;
                        return null;
                    }
                }

                HashMap<Integer, String> mapServer = networkSpeedTestWorkAround.getServerUrls();
                HashMap<Integer, List<String>> mapDistance = networkSpeedTestWorkAround.getServerLocations();
                double distance;
                double dCurLat = networkSpeedTestWorkAround.getLatitude();
                double dCurLon = networkSpeedTestWorkAround.getLongitude();
                // Starting bound for the search. A server is picked only if it is closer than
                // this; otherwise curServerKey stays 0.
                double dDistance = 19349458;
                int curServerKey = 0;
                Location locationA;
                Location locationB;
                // pick the closest server
                for (int key : mapServer.keySet()) {
                    locationA = new Location("Source");

                    locationA.setLatitude(dCurLat);
                    locationA.setLongitude(dCurLon);
                    // Every server key needs a location list with latitude at index 0 and
                    // longitude at index 1, both as decimal strings.
                    List<String> list = mapDistance.get(key);
                    locationB = new Location("Dest");
                    locationB.setLatitude(Double.parseDouble(list.get(0)));
                    locationB.setLongitude(Double.parseDouble(list.get(1)));
                    // distanceTo gives metres. Only a strictly smaller distance replaces the
                    // current pick, so on a tie the first key iterated wins.
                    distance = locationA.distanceTo(locationB);
                    if (dDistance > distance) {
                        dDistance = distance;
                        curServerKey = key;
                    }

                }
                final String urlS = mapServer.get(curServerKey);
                final List<String> urlList = mapDistance.get(curServerKey);

                // If the chosen key has no location, the test ends with the help text and the
                // final status. One case is key 0 when no server beat the starting bound.
                if (urlList == null) {

                    setSpeedText(R.string.unknow_speed_test_help_url);
                    runOnUiThread(() -> updateWifiStatus());
                    return null;
                }
                setSpeedText(R.string.downloading_wifi_speed);
                List<Double> speeds = new ArrayList<>();


                boolean requested = false;
                boolean completed = false;
                // strip the last path segment from the server url
                final String fullUrl = urlS.replace(urlS.split("/")[urlS.split("/").length - 1], "");

                final DownloadSpeedTest downloadTest = new DownloadSpeedTest(fullUrl);
                // Polls every 100 ms and shows and records the instant speed while the download
                // runs. Once isFinished reports true, the next pass shows the final speed and
                // status, then leaves the loop.
                while (true) {
                    if (!requested) {
                        downloadTest.start();
                        requested = true;
                    }
                    if (completed) {
                        // A final speed of zero leaves the last instant reading on screen and
                        // skips updateWifiStatus, so the animation keeps playing.
                        if (downloadTest.getFinalSpeed() != 0) {
                            runOnUiThread(() -> {
                                tvNetSpeed.setText(decimalFormat.format(downloadTest.getFinalSpeed()) + " Mb/s");
                                updateWifiStatus();
                            });

                        }

                    } else {
                        speeds.add(downloadTest.getInstantSpeed());
                        runOnUiThread(() -> tvNetSpeed.setText(decimalFormat.format(downloadTest.getInstantSpeed()) + " Mb/s"));

                    }
                    if (completed) {
                        break;
                    }

                    // Check if the download is finished
                    if (downloadTest.isFinished()) {
                        completed = true;
                    }

                    // Idle
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        //do nothing
                    }
                }
                return null;
            }
        }.execute();


    }


    /***
     *
     * Connection Types:
     *  0 - Open
     *  1 - WEP
     *  2 - WPA/WPA2 Personal
     *  3 - WPA/WPA2 Enterprise
     */

    public final int getSecurityType(WifiConfiguration config) {
        // Starts as WEP (1) and is narrowed below. A PSK key manager gives 2, and EAP or 802.1X
        // gives 3. With none of these, a null first WEP key gives 0. A config allowing both PSK
        // and EAP counts as 2, because PSK is checked first.
        int type = 1; //WEP

        if (config.allowedKeyManagement.get(KeyMgmt.WPA_PSK)) {
            type = 2; //WPA/WPA2 Personal
        } else if (config.allowedKeyManagement.get(KeyMgmt.WPA_EAP) || config.allowedKeyManagement.get(KeyMgmt.IEEE8021X)) {
            type = 3; //WPA/WPA2 Enterprise
        } else if (config.wepKeys[0] == null) {
            type = 0; //Open
        }

        return type;
    }

    public final String getNetworkStatusText() {

        WifiInfo currentNetwork = wifiManager.getConnectionInfo();

        List<WifiConfiguration> networks = wifiManager.getConfiguredNetworks();

        // With no saved configurations, or an empty list, the current network cannot be matched,
        // so the no-connection text is returned.
        if (networks == null || networks.size() <= 0) {
            return getString(R.string.no_wifi_connection);
        }

        for (WifiConfiguration config : networks) {

            String configSSID = config.SSID.replace("\"", "");
            if (currentNetwork == null) {
                return getString(R.string.no_wifi_connection);
            }

            // Quotes are stripped from both SSIDs before comparing, and the network ids must also
            // match. This way, saved entries that share a name resolve to the one actually
            // connected.
            if (currentNetwork.getSSID().replace("\"", "").equals(configSSID) && currentNetwork.getNetworkId() == config.networkId) {

                int securityType = getSecurityType(config);
                if (securityType >= 2) {
                    return getString(R.string.open_wifi_network);
                } else if (securityType >= 1) {
                    return getString(R.string.close_wifi_network);
                } else {
                    return getString(R.string.private_wifi_network);
                }
            }

        }

        return getString(R.string.no_wifi_connection);
    }

    public int getSignalLevel() {
        if (isWifiConnected()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return -1;
            }
            int linkSpeed = wifiInfo.getRssi();
            // Buckets the RSSI in dBm. -65 up to -1 gives 2, -80 up to -66 gives 1, and -99 up to
            // -81 gives 0. For example, -70 gives 1. A reading of -100 or lower, 0 or above, or no
            // Wi-Fi connection gives -1.
            if (linkSpeed >= -65 && linkSpeed < 0) {
                return 2; //Best
            } else if (linkSpeed >= -80 && linkSpeed < -65) {
                return 1; //Good
            } else if (linkSpeed > -100 && linkSpeed < -80) {
                return 0; //Poor
            }
        }

        return -1;
    }

    /**
     * Order matters here: updateNetworkInfo sets wifiManager, which the status methods the test
     * calls later will read.
     */
    public final void initWifiTest() {
        loadAd();
        updateNetworkInfo();
        startSpeedTest();
    }

    public final void updateNetworkInfo() {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            this.finish();
        }
        WifiInfo currentNetwork = wifiManager.getConnectionInfo();
        String SSID = currentNetwork != null ? currentNetwork.getSSID().replace("\"", "") : getString(R.string.no_wifi_connection);
        tvNetName.setText(SSID);
        tvNetType.setText(getNetworkStatusText());
    }

    /**
     * Runs on the main thread at the end of a test, including the timeout and missing-server
     * paths. Each call refreshes the network fields, hides the animation and reports a finish
     * event.
     */
    public final void updateWifiStatus() {
        updateNetworkInfo();
        ivWifiStatus.setVisibility(View.VISIBLE);
        laWifiStatus.setVisibility(View.GONE);
        switch (getSignalLevel()) {
            case 2:
                ivWifiStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_wifi_full_normal));
                tvWifiStatus.setText(R.string.all_work_normally);
                tvWifiStatus.setTextColor(getResources().getColor(R.color.green));
                break;
            case 1:
                ivWifiStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_wifi_half_normal));
                tvWifiStatus.setText(R.string.slower_work_normally);
                tvWifiStatus.setTextColor(getResources().getColor(R.color.green_turquoise));
                break;
            case 0:
                ivWifiStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_wifi_empty_normal));
                tvWifiStatus.setText(R.string.network_not_connected);
                tvWifiStatus.setTextColor(getResources().getColor(R.color.orange));
                break;
            default:
                ivWifiStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_wifi_slash));
                tvWifiStatus.setText(R.string.wifi_no_signal);
                tvWifiStatus.setTextColor(getResources().getColor(R.color.red));
        }
        StatisticReporter.reportEvent(getBaseContext(), "wifi_monitor_finish");

    }

    /**
     * A missing connectivity service or missing Wi-Fi network info counts as not connected.
     */
    public boolean isWifiConnected() {
        ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return false;
        }
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mWifi != null && mWifi.isConnected();

    }

    /**
     * Callable from the background task, because the text change is posted to the main thread.
     */
    public final void setSpeedText(final int textId) {
        runOnUiThread(() -> tvNetSpeed.setText(textId));

    }


    public final void loadAd() {

        // Loads a feed ad into adContainer with the Wi-Fi speed ad unit. Only the shown callback
        // is handled, and it reports an ad-show event.
        AdHelper.showFeedAdInGroup(this, adContainer, AdConfig.INSTANCE.getWifiSpeedAdUnit(), 4, new AdHelper.FeedAdCallback() {
            @Override
            public void onAdShown2() {
                StatisticReporter.reportEvent(WiFiSpeedTestActivity.this.getBaseContext(), "wifi_monitor_adshow");
            }
        });


    }

    public final void showTestingAnimation() {
        ivWifiStatus.setVisibility(View.GONE);
        laWifiStatus.setVisibility(View.VISIBLE);
        // Loads the animation synchronously from assets on the calling thread; its images come
        // from the folder set below. A repeat count of -1 plus looping keeps it playing until
        // updateWifiStatus hides the view.
        LottieComposition composition = LottieComposition.Factory.fromFileSync(this, "lottie/wifi_test.json");

        laWifiStatus.setComposition(composition);
        laWifiStatus.setImageAssetsFolder("lottie/images_wifi");
        laWifiStatus.setRepeatCount(-1);
        laWifiStatus.loop(true);
        laWifiStatus.playAnimation();
        tvWifiStatus.setText(R.string.wifi_detection);
        tvWifiStatus.setTextColor(getResources().getColor(R.color.green));


    }

    @OnClick({R.id.iv_back, R.id.iv_manage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // A second tap while the activity is already finishing returns early, so the close
                // event is reported once.
                if (isFinishing()) {
                    return;
                }
                StatisticReporter.reportEvent(this, "wifi_monitor_close");
                this.finish();
                break;
            case R.id.iv_manage:
                Intent intent = new Intent();
                intent.setClass(this, WifiSettingsActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.clear_wifi_500, android.R.anim.fade_out);
                break;
            default:
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_speed_test);

        ActivityStyleUtils.apply(this);

        ButterKnife.bind(this);
        showTestingAnimation();
        // A zero-delay post runs initWifiTest after onCreate returns, on a later pass of the main
        // message loop, with the animation already started.
        tvWifiStatus.postDelayed(this::initWifiTest, 0);
        StatisticReporter.reportEvent(this, "wifi_monitor_show");


    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replaces the stored intent so getIntent returns the new one. Only the ad is reloaded;
        // the speed test is not restarted.
        setIntent(intent);
        loadAd();
    }
}
