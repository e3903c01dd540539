/*
 * Runs the security scan screens end to end under Robolectric. It covers the Wi-Fi check and its
 * result screen, real-time protection on installs, the scan whitelist, the app update prompt, the
 * virus scan with both engine settings, the virus database update and the Wi-Fi password dialog.
 * Setup initializes the settings and remote-config singletons and resets static scan state;
 * tearDown stops the local database server if one was started. Helpers fake an installed package
 * backed by a small file, poll the main looper until a condition holds, and feed an install
 * broadcast through the stay service. Because Robolectric only records started activities and
 * services, several tests pass intents from one screen to the next by hand.
 */
package com.torsavio.security.clean.ui.scan;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.TextView;

import com.cyroza.engine.AVLEngine;
import com.cyroza.engine.core.EngineConfig;
import com.cyroza.engine.server.AvlServer;
import com.torsavio.security.clean.R;
import com.torsavio.security.clean.data.security.virusscan.SecurityScanResult;
import com.torsavio.security.clean.service.StayService;
import com.torsavio.security.clean.ui.main.MainActivity;
import com.torsavio.security.clean.ui.main.view.HomeSettingsFragment;
import com.torsavio.security.clean.ui.scan.rtp.RTPShowPassActivity;
import com.torsavio.security.clean.ui.scan.rtp.RTPVirusActivity;
import com.torsavio.security.clean.ui.scan.rtp.VirusAlertDialog;
import com.torsavio.security.clean.ui.scan.scanresult.ScanResultActivity;
import com.torsavio.security.clean.ui.scan.scanwhitelist.ScanWhiteListActivity;
import com.torsavio.security.clean.ui.scan.virusscan.ScanActivity;
import com.torsavio.security.clean.ui.scan.wifiscan.WifiScanActivity;
import com.torsavio.security.clean.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import com.speed.speedwifilibrary.BDB.LibDialog;
import com.speed.speedwifilibrary.api.SpeedWiFiAccessPointInfo;

import unnamed.AppSettings;
import unnamed.PrivacyManager;
import unnamed.ScanCache;
import unnamed.UpdateManager;
import unnamed.WifiPasswordDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanScreensTest {
    Application app;
    /**
     * Set only by the database update test; tearDown stops it when it is non-null.
     */
    AvlServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppSettings.getInstance().init(app);
        com.umeng.cconfig.UMRemoteConfig.getInstance().init(app);
        // Clears the engine's static appContext by reflection, so the engine holds no context from
        // an earlier test's Application; Robolectric gives each test a new Application.
        Field f = AVLEngine.class.getDeclaredField("appContext");
        f.setAccessible(true);
        f.set(null, null);
        ScanCache.saveScanResult(null);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Writes a tiny file into the cache directory as the package's APK. It then registers a
     * PackageInfo whose sourceDir points at that file, so scans of installed packages find both
     * the package and a file to read.
     */
    void install(String pkg) throws Exception {
        File apk = new File(app.getCacheDir(), pkg + ".apk");
        try (FileWriter w = new FileWriter(apk)) {
            w.write("PK " + pkg);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Polls up to 300 rounds. Each round sleeps 20 ms of real time so background threads can run,
     * then advances the main looper's clock by 100 ms. That is about 6 s of real time and 30 s of
     * looper time in all, after which the assert fails if the condition still does not hold.
     */
    void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void wifiScanTakesTheEngineChecksIntoItsResult() throws Exception {
        new EngineConfig(app).putString(EngineConfig.TLS_HOST, "");
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // A connected "home" network, a WPA2-PSK scan entry for it and an active connected Wi-Fi
        // network give the screen a network to check.
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(wifi).setConnectionInfo(info);
        android.net.wifi.ScanResult ap = new android.net.wifi.ScanResult();
        ap.SSID = "home";
        ap.BSSID = "aa:bb:cc:dd:ee:ff";
        ap.capabilities = "[WPA2-PSK-CCMP][ESS]";
        shadowOf(wifi).setScanResults(Collections.singletonList(ap));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        WifiScanActivity screen = Robolectric.buildActivity(WifiScanActivity.class).setup().get();
        assertEquals("home", screen.tv_ssid.getText().toString());
        // arpReady flips once the ARP check finishes off the main thread. Then a security state of
        // 0 and isConnectionSafe true are expected, with an SSL state of -1 for a check that did
        // not run.
        await(() -> screen.arpReady);
        assertEquals(0, screen.scanResult.getSecurityState());
        assertTrue(screen.scanResult.isConnectionSafe());
        assertEquals(-1, screen.scanResult.getSslState());

        // a check that could not run (-1) is no threat; one that found something is
        Intent intent = new Intent(app, ScanResultActivity.class).putExtra("security_scan_mode", 2).putExtra("wifi_scan_result", screen.scanResult);
        assertEquals(0, Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get().wifiThreats.size());
        // Setting the ARP state to 1 turns that check into a finding, so the result screen lists
        // exactly one threat, the ARP one.
        screen.scanResult.setArpState(1);
        intent.putExtra("wifi_scan_result", screen.scanResult);
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
        assertEquals(1, result.recyclerView.getAdapter().getItemCount());
        assertEquals(R.string.scan_result_wifi_arp, result.wifiThreats.get(0)[0]);
    }

    /**
     * Sends the package-added broadcast for pkg and drains the main looper so the receiver runs.
     */
    void installed(ServiceController<StayService> service, String pkg) {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        shadowOf(Looper.getMainLooper()).idle();
        // the install prompt opens beside the real-time scan
        assertEquals("dialog_type_install", shadowOf(app).getNextStartedActivity().getStringExtra("extra_dialog_type"));
        // Robolectric only records the started service, so its intent is fed to the controller's
        // onStartCommand with start id 1.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
    }

    @Test
    public void realTimeProtectionAlertsAboutABadInstallAndListsThePassedOnes() throws Exception {
        install("com.eicar.android.test");
        install("com.plain.app");
        // From API 26 an install reaches the receiver that the running stay service registered.
        ServiceController<StayService> service = Robolectric.buildService(StayService.class).create();
        installed(service, "com.eicar.android.test");
        // Waits for the scan of the bad package to start the alert screen, then builds that screen
        // from the recorded intent.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        RTPVirusActivity screen = Robolectric.buildActivity(RTPVirusActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Idling lets the dialog fragment tagged "dialog_rtp" show, holding the name and category
        // the scan found.
        shadowOf(Looper.getMainLooper()).idle();
        VirusAlertDialog dialog = (VirusAlertDialog) screen.getSupportFragmentManager().findFragmentByTag("dialog_rtp");
        assertEquals("Android.EicarTest.a", dialog.tv_virusName.getText().toString());
        assertEquals("Trojan", dialog.tv_virusCategory.getText().toString());
        // Uninstall must start the system uninstall for a result. An OK result removes the app
        // from the cached risk apps and finishes the screen.
        dialog.getDialog().findViewById(R.id.btn_uninstall).performClick();
        Intent uninstall = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        shadowOf(screen).receiveResult(uninstall, android.app.Activity.RESULT_OK, null);
        assertEquals(0, ScanCache.getScanResult().riskApps.size());
        assertTrue(screen.isFinishing());

        installed(service, "com.plain.app");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // After the clean install, the test waits for notification id 20. It then allows the
        // usage-stats app op so the pass screen may query storage stats.
        await(() -> shadowOf(notifications).getNotification(20) != null);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Worked size: 3,000,000 code bytes plus 1,500,000 data bytes make 4,500,000, which the
        // pass screen must show as "4MB".
        StorageStats stats = new StorageStats();
        stats.codeBytes = 3_000_000;
        stats.dataBytes = 1_500_000;
        // Part of the data, so not counted again.
        stats.cacheBytes = 600_000;
        shadowOf(app.getSystemService(StorageStatsManager.class)).addStorageStats(StorageManager.UUID_DEFAULT, "com.plain.app", Process.myUserHandle(), stats);
        // Privacy is agreed, frames are paused and permissions granted. The splash screen, built
        // from the notification's tap, then hands off to the main screen, which hands off to the
        // pass screen.
        PrivacyManager.getInstance(app).setAgreed(true);
        ShadowChoreographer.setPaused(true);
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.POST_NOTIFICATIONS");
        Robolectric.buildActivity(SplashActivity.class, shadowOf(shadowOf(notifications).getNotification(20).contentIntent).getSavedIntent()).setup();
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Cleared so that the only service started afterwards, checked at the end, is the one the
        // pass screen starts.
        shadowOf(app).clearStartedServices();
        RTPShowPassActivity passed = Robolectric.buildActivity(RTPShowPassActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Exactly one app is reported as passed, the plain one; the bad one was handled by the
        // alert above.
        assertEquals("1 newly installed apps checked and safe", passed.tv_rtpShowPassMsg.getText().toString());
        await(() -> passed.sizes.size() == 1);
        assertEquals("4MB", passed.sizes.get(0));
        assertEquals("action_reset_rtp_data", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void whiteListSwipeRemovesAnIgnoredApp() throws Exception {
        install("com.a");
        ScanCache.addToWhiteList("com.a");
        ScanWhiteListActivity screen = Robolectric.buildActivity(ScanWhiteListActivity.class).setup().get();
        screen.recyclerView.measure(0, 0);
        screen.recyclerView.layout(0, 0, 1000, 2000);
        // Calls onSwiped on the screen's callback directly for row 0 instead of simulating a drag.
        // The swipe must empty the ignored set, mark the cached scan result stale and show the
        // empty text (0 is View.VISIBLE).
        screen.new SwipeDeleteCallback(screen.adapter, screen.adapter.getPackageNames())
                .onSwiped(screen.recyclerView.findViewHolderForAdapterPosition(0), 16);
        assertTrue(ScanCache.getIgnoredPackages().isEmpty());
        assertTrue(ScanCache.isScanResultStale(app));
        assertEquals(0, screen.tv_scanWhiteListEmpty.getVisibility());
    }
    /**
     * The remote config file in the files directory offers version code 10002, named 1.1, with a
     * download url. checkUpdate must show the prompt, and confirming must enqueue a
     * DownloadManager request for that url, looked up by the manager's downloadId.
     */
    @Test
    public void appUpdateFromTheRemoteSettingsDownloadsTheNewVersion() throws Exception {
        try (FileWriter w = new FileWriter(new File(app.getFilesDir(), "remote_config.properties"))) {
            w.write("new_version_code=10002\nnew_version_name=1.1\nnew_version_url=http://127.0.0.1:9/app.apk\n");
        }
        androidx.appcompat.app.AppCompatActivity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        UpdateManager.getInstance().checkUpdate(activity, false);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Version 1.1 is available.", ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(Uri.parse("http://127.0.0.1:9/app.apk"), shadowOf(shadowOf(downloads).getRequest(UpdateManager.getInstance().downloadId)).getUri());
    }

    @Test
    public void virusScanRunsToTheResultScreen() throws Exception {
        scanToTheResultScreen("0");
    }

    /** The full scan, which the engine setting's default of 1 chooses, finds the same app. */
    @Test
    public void fullVirusScanRunsToTheResultScreen() throws Exception {
        scanToTheResultScreen("1");
    }

    /**
     * Writes the engine choice to the remote config, installs the test package and runs the scan
     * screen until it starts the result screen. That package must be the first risk app, and the
     * scan screen must finish itself.
     */
    void scanToTheResultScreen(String engine) throws Exception {
        try (FileWriter w = new FileWriter(new File(app.getFilesDir(), "remote_config.properties"))) {
            w.write("scan_engine_config=" + engine + "\n");
        }
        install("com.eicar.android.test");
        ShadowChoreographer.setPaused(true);
        ScanActivity screen = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Frames follow the clock; Robolectric leaves the window GONE, a shown one makes the animations' drawables visible.
        screen.scanAnim.getDrawable().setVisible(true, false);
        screen.scanIconAnim.getDrawable().setVisible(true, false);
        // A one-element array, because the lambda below may only capture effectively final locals
        // yet must hand out the intent it found.
        Intent[] next = new Intent[1];
        // Waits until the progress text is no longer View.VISIBLE, which is 0.
        await(() -> screen.tv_progress.getVisibility() != 0);
        // Robolectric plays an endless animation only twice; the closing frames run on from a restart.
        screen.scanAnim.playAnimation();
        await(() -> (next[0] = shadowOf(app).peekNextStartedActivity()) != null);
        assertEquals(ScanResultActivity.class.getName(), next[0].getComponent().getClassName());
        SecurityScanResult result = next[0].getParcelableExtra("security_scan_result");
        assertEquals("com.eicar.android.test", result.riskApps.get(0).getPackageName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void virusDbUpdateFromTheSettingsTabInstallsTheNewLibraryThenOffersAScan() throws Exception {
        androidx.appcompat.app.AppCompatActivity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        HomeSettingsFragment settings = HomeSettingsFragment.newInstance();
        // commitNow attaches the fragment synchronously, so getView is ready for the click below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        // No server url is set yet, so the first update attempt must end in the failure dialog.
        settings.getView().findViewById(R.id.rl_update_virus).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(app.getString(R.string.security_virus_update_fail_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // A local server serves a new database version with one package entry. Pointing the
        // engine's server url at it lets the second attempt succeed.
        server = new AvlServer("20250101", "pkg\tcom.later.bad\tTrojan/Android.Later.a\n", Collections.emptyMap());
        new EngineConfig(app).putString(EngineConfig.SERVER_URL, server.getBaseUrl());
        // Reset so the dialog awaited next cannot be the failure dialog left from the first
        // attempt.
        ShadowAlertDialog.reset();
        settings.getView().findViewById(R.id.rl_update_virus).performClick();
        // ProgressDialog is a subclass of AlertDialog, so the wait skips the progress dialog and
        // stops at the completion dialog, which names the new version and offers a scan.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Virus database version 20250101. Scan now?", shadowOf(done).getMessage());
        // The positive button must start the scan screen.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScanActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The Wi-Fi password dialog allows Connect from the security type's minimum length and joins the network with the typed key. */
    @Test
    public void wifiPasswordDialogJoinsTheNetworkWithTheTypedKey() {
        // Any activity can host the dialog; the whitelist screen serves here.
        ScanWhiteListActivity host = Robolectric.buildActivity(ScanWhiteListActivity.class).setup().get();
        WifiPasswordDialog dialog = new WifiPasswordDialog("Home", new SpeedWiFiAccessPointInfo("Home", "00:11:22:33:44:55", "[WEP]"), new LibDialog.Builder());
        dialog.show(host);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Button connect = dialog.dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        // For a WEP network, 4 characters keep Connect disabled and 5 enable it.
        dialog.passwordInput.setText("abcd");
        assertFalse(connect.isEnabled());
        dialog.passwordInput.setText("abcde");
        assertTrue(connect.isEnabled());
        connect.performClick();
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        android.net.wifi.WifiConfiguration joined = wifi.getConfiguredNetworks().get(0);
        // The joined network carries the typed key in double quotes, the form WifiConfiguration
        // uses for a text WEP key. Connect also dismisses the dialog.
        assertEquals("\"abcde\"", joined.wepKeys[0]);
        assertFalse(dialog.isShowing());
    }
}
