/*
 * Drives the Wi-Fi speed feature end to end against a local HTTP server. setUp serves a config, a
 * two-server list, ten small image files and a delayed binary download, points the remote-flag
 * properties file at a temp file, and marks Wi-Fi as connected. connectAndWait sends the
 * network-state broadcast and returns the screen it opened, so the first test can walk through the
 * remote flags and the time rules that pick or suppress a plan. The other tests build each plan's
 * activity directly, poll the main looper until its status icon shows, then check the speed text,
 * status text and signal bands.
 */
package com.torsavio.security.clean.ui.wifispeed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.torsavio.security.clean.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.AppSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Wi-Fi connect trigger and the three speed-test plans, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class WifiSpeedTest {
    private Application app;
    private HttpServer server;
    /**
     * Assigned only after the server starts, because the port is picked by the system; handlers
     * that need it must read it when a request arrives.
     */
    private String base;
    private File remote;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppSettings.getInstance().init(app);
        // Port 0 lets the system choose a free port, which is read back once the server has
        // started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // client at Paris; server 1 near it (Brussels), server 2 far (Tokyo) whose files do not exist
        serve("/speedtest-config.php", "<settings><client ip=\"127.0.0.1\" lat=\"48.85\" lon=\"2.35\" /></settings>".getBytes());
        // The server list is built inside the handler, so it reads base when a request comes in,
        // after setUp has assigned it below; building the bytes now, as the config is, would embed
        // null.
        server.createContext("/speedtest-servers-static.php", ex -> reply(ex, ("<settings><servers>"
                + "<server url=\"" + base + "far/upload.php\" lat=\"35.68\" lon=\"139.69\" id=\"2\" />"
                + "<server url=\"" + base + "near/upload.php\" lat=\"50.85\" lon=\"4.35\" id=\"1\" />"
                + "</servers></settings>").getBytes()));
        // Each of the ten image names the near server may ask for gets the same 32 KiB body.
        for (int size : new int[]{350, 500, 750, 1000, 1500, 2000, 2500, 3000, 3500, 4000}) {
            serve("/near/random" + size + "x" + size + ".jpg", new byte[32 * 1024]);
        }
        // as over a real network, the reply starts after jspeedtest has flushed its request: a reply
        // read whole before that flush closes the socket under it, and the library reports an error
        server.createContext("/file.bin", ex -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the reply is still sent after an interrupted pause.
                Thread.currentThread().interrupt();
            }
            // 256 KiB is the body that plans B and C time.
            reply(ex, new byte[256 * 1024]);
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The app reads its remote flags from the file this system property names, so each test
        // rewrites the file to switch plans or set URLs; it starts out empty.
        remote = File.createTempFile("remote", ".properties");
        System.setProperty("remote.config.file", remote.getPath());
        setRemote("");
        // Connected Wi-Fi at -55 dBm; plan B's strong-signal status depends on this value.
        wifiConnected(-55);
    }

    @After
    public void tearDown() {
        // Stops at once with no grace delay; the property is cleared so a later test class does
        // not read the deleted file.
        server.stop(0);
        System.clearProperty("remote.config.file");
        remote.delete();
    }

    private void serve(String path, byte[] body) {
        server.createContext(path, ex -> reply(ex, body));
    }

    /**
     * Sends a fixed-length 200 reply; in this API a length of 0 would switch to chunked encoding,
     * and every body passed here is nonempty.
     */
    private static void reply(com.sun.net.httpserver.HttpExchange ex, byte[] body) throws java.io.IOException {
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Overwrites the whole file, so writing one flag drops any flag written before it.
     */
    private void setRemote(String lines) throws Exception {
        try (FileWriter w = new FileWriter(remote)) {
            w.write(lines);
        }
    }

    /**
     * Publishes a connected Wi-Fi NetworkInfo to the shadow connectivity manager and sets the rssi
     * the WifiManager reports; the signal-level checks depend on both.
     */
    private void wifiConnected(int rssi) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wm.getConnectionInfo()).setRssi(rssi);
    }

    /**
     * Polls for up to 20 seconds of wall time, running queued main-looper work every 50 ms so
     * results posted from worker threads get applied; it does not assert on timeout, so the
     * caller's next assertion fails instead.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent connectAndWait() {
        Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(intent);
        // Advances the main looper's clock by 2.6 seconds so any work the receiver posts with a
        // delay up to that long runs before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        // Null when the connect opened no screen.
        Intent first = shadowOf(app).getNextStartedActivity();
        // one connect, one screen: the receiver is registered once, at run time
        assertNull(shadowOf(app).getNextStartedActivity());
        return first;
    }

    @Test
    public void wifiConnectOpensThePlanTheRemoteFlagsChoose() throws Exception {
        Intent started = connectAndWait();
        assertEquals(WiFiSpeedTestActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(AppSettings.getInstance().getLastWifiTestTime() > 0);

        // a test ran just now and the first launch is long past: no new request
        AppSettings.getInstance().setLong("first_launch", System.currentTimeMillis() - 10 * 60 * 1000);
        assertNull(connectAndWait());

        // Zeroing the last test time lets the next connect start a test again; each plan then
        // follows the flag just written.
        AppSettings.getInstance().setLong("last_wifi_test_time", 0);
        setRemote("wifi_test_planb=true\n");
        assertEquals(WiFiSpeedTestActivity2.class.getName(), connectAndWait().getComponent().getClassName());
        // Writing planc replaces the planb line, so only planc is set for this connect.
        setRemote("wifi_test_planc=true\n");
        AppSettings.getInstance().setLong("last_wifi_test_time", 0);
        assertEquals(WiFiSpeedTestActivity3.class.getName(), connectAndWait().getComponent().getClassName());

        AppSettings.getInstance().setLong("last_wifi_test_time", 0);
        // With Wi-Fi scanning disabled no screen opens, even though the last test time is zero.
        AppSettings.getInstance().setBoolean("enable_wifi_scan", false);
        assertNull(connectAndWait());
    }

    @Test
    public void planADownloadsFromTheNearestServerAndShowsTheBand() throws Exception {
        // Plan A takes its config and server list from this base URL; a positive rate can only
        // come from the near server, since the far one has no files.
        setRemote("wifi_speed_server_url=" + base + "\n");
        WiFiSpeedTestActivity a = Robolectric.buildActivity(WiFiSpeedTestActivity.class).setup().get();
        // The status icon turns visible once a result is shown, so it serves as the done signal.
        await(() -> a.ivWifiStatus.getVisibility() == android.view.View.VISIBLE);
        String speed = a.tvNetSpeed.getText().toString();
        // Plan A's format has a space before the unit, unlike plans B and C.
        assertTrue(speed, speed.matches("[0-9.]+ Mb/s") && Double.parseDouble(speed.split(" ")[0]) > 0);
        assertEquals(app.getString(R.string.all_work_normally), a.tvWifiStatus.getText().toString());

        // signal bands
        int[][] bands = {{-40, 2}, {-65, 2}, {-66, 1}, {-80, 1}, {-81, 0}, {-99, 0}, {-100, -1}, {0, -1}};
        // Pairs of rssi and expected level: -40 to -65 give 2, -66 to -80 give 1, -81 to -99 give
        // 0, and -100 or 0 give -1, so each bound is checked on both sides.
        for (int[] band : bands) {
            wifiConnected(band[0]);
            assertEquals("rssi " + band[0], band[1], a.getSignalLevel());
        }
        wifiConnected(-70);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no Wi-Fi NetworkInfo the level is -1, although an rssi of -70 alone would give 1.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertEquals(-1, a.getSignalLevel());
    }

    @Test
    public void planBShowsTheRateOfTheConfiguredDownload() throws Exception {
        // Plan B times the single download at this URL rather than using the server list.
        setRemote("wifi_speed_url_config=" + base + "file.bin\n");
        WiFiSpeedTestActivity2 a = Robolectric.buildActivity(WiFiSpeedTestActivity2.class).setup().get();
        await(() -> a.ivWifiStatus.getVisibility() == android.view.View.VISIBLE);
        assertTrue(a.tvNetSpeed.getText().toString(), a.tvNetSpeed.getText().toString().matches("[0-9.]+Mb/s"));
        // Strong is the status expected for the -55 set in setUp.
        assertEquals(app.getString(R.string.wifi_signal_strong), a.tvWifiStatus.getText().toString());
    }

    @Test
    public void planCReportsTheSpeedOrTheFailureAndSettingsOpen() throws Exception {
        setRemote("wifi_speed_url_config=" + base + "file.bin\n");
        WiFiSpeedTestActivity3 a = Robolectric.buildActivity(WiFiSpeedTestActivity3.class).setup().get();
        await(() -> a.ivWifiStatus.getVisibility() == android.view.View.VISIBLE);
        assertTrue(a.tvNetSpeed.getText().toString(), a.tvNetSpeed.getText().toString().matches("[0-9.]+Mb/s"));

        // No context matches this path, so the server answers 404 and the plan shows its failure
        // text.
        setRemote("wifi_speed_url_config=" + base + "missing.bin\n");
        WiFiSpeedTestActivity3 failed = Robolectric.buildActivity(WiFiSpeedTestActivity3.class).setup().get();
        await(() -> failed.ivWifiStatus.getVisibility() == android.view.View.VISIBLE);
        assertEquals(app.getString(R.string.wifi_speed_test_unable), failed.tvNetSpeed.getText().toString());

        // From the failure screen, the settings icon opens WifiSettingsActivity, whose switch and
        // system-settings row are checked next.
        failed.findViewById(R.id.iv_wifi_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(failed).getNextStartedActivity();
        assertEquals(WifiSettingsActivity.class.getName(), settings.getComponent().getClassName());
        WifiSettingsActivity s = Robolectric.buildActivity(WifiSettingsActivity.class, settings).setup().get();
        // One click on the monitor switch must leave scanning disabled, the same setting that
        // stops the connect trigger in the first test.
        s.findViewById(R.id.wifi_monitor_switch).performClick();
        assertFalse(AppSettings.getInstance().isWifiScanEnabled());
        s.findViewById(R.id.wifi_system_settings).performClick();
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(s).getNextStartedActivity().getAction());
    }
}
