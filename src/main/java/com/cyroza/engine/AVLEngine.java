/*
 * Static facade the host app calls. init extracts the shipped data once, loads the signature
 * library and builds the scan controller that scan runs on a package's APK. checkUpdate and update
 * pass requests to an UpdateManager built over HOST. HOST's check reads the server version; its
 * download fetches a new library into a temporary file, test-loads it, moves it into place and
 * calls reload. scanWifi runs runWifiScan on its own thread, which reports Wi-Fi state, ARP, TLS
 * and same-name access point results through a ScanEventDispatcher. init must run before
 * checkUpdate or update, which return -2 otherwise; scan and getDescriptionByVirusName call init
 * themselves.
 */
package com.cyroza.engine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.cyroza.engine.assets.AssetsHelper;
import com.cyroza.engine.callback.ProgressCallback;
import com.cyroza.engine.core.EngineConfig;
import com.cyroza.engine.context.AppContext;
import com.cyroza.engine.scan.controller.CloudScanController;
import com.cyroza.engine.scan.controller.LocalScanController;
import com.cyroza.engine.scan.controller.LocalScanControllerBuilder;
import com.cyroza.engine.scan.controller.ParallelScanController;
import com.cyroza.engine.scan.controller.ScanController;
import com.cyroza.engine.scan.core.ScanEngine;
import com.cyroza.engine.scan.core.ScanRequest;
import com.cyroza.engine.scan.core.ScanVerdict;
import com.cyroza.engine.scan.core.config.ScanConfig;
import com.cyroza.engine.scan.core.source.ScanFileSource;
import com.cyroza.engine.scan.wifi.WifiStateInfo;
import com.cyroza.engine.update.ProgressTarget;
import com.cyroza.engine.update.UpdateHost;
import com.cyroza.engine.update.UpdateManager;
import com.cyroza.engine.update.UpdateRequest;
import com.cyroza.engine.util.IoUtils;
import com.cyroza.engine.util.Logger;
import com.cyroza.engine.util.VersionUtils;
import com.cyroza.engine.wifi.ScanEventDispatcher;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * The engine's entry points. Its data (signature library sdk_conf/sdk.conf) ships in the asset
 * avl_data.zip and is extracted into files/avl. Updates and cloud look-ups go to the base URL in
 * the engine setting AVL_SERVER_URL: GET /version gives {"version","size"}, GET /sdk.conf the
 * library, POST /cloud the hash look-up. Callbacks of the update calls arrive on the main thread.
 */
public final class AVLEngine {
    public static final String ASSETS_ZIP = "avl_data.zip";
    /**
     * Kernel ARP table read by checkArp: a header line, then one row per neighbour with the IP
     * address first and the hardware address fourth.
     */
    static String arpTable = "/proc/net/arp";
    private static AppContext appContext;
    private static volatile ScanEngine engine;
    private static volatile ScanController controller;
    private static UpdateManager updateManager;
    /**
     * Only the latest request from update is kept, so stopUpdate can cancel that one and no
     * earlier download.
     */
    private static volatile UpdateRequest currentUpdate;
    /**
     * Set by a successful check and cleared after an install; download reuses it instead of asking
     * the server again.
     */
    private static volatile String pendingVersion;
    /**
     * Non-null while a Wi-Fi scan thread runs; guarded by the class lock so a late listener joins
     * the running scan rather than starting a second one.
     */
    private static ScanEventDispatcher wifiDispatcher;
    /**
     * Polled by runWifiScan only between its stages, so a stop takes effect once the stage in
     * progress finishes; scanWifi clears it when a new scan starts.
     */
    private static volatile boolean wifiStopped;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs once per process: later calls return at once, so scan and getDescriptionByVirusName can
     * call it on every use.
     */
    public static synchronized void init(Context context) {
        if (appContext != null) {
            return;
        }
        AppContext ctx = new AppContext(context);
        if (AssetsHelper.prepareSdkConf(ctx, ASSETS_ZIP)) {
            Object shipped = AssetsHelper.readVersionConf(ctx, ASSETS_ZIP).get("sdk.conf");
            // Only raises conf.version: with 1.0 stored and 1.2 shipped the compare is negative
            // and 1.2 is saved, while a newer version left by a downloaded update is kept.
            if (shipped != null && VersionUtils.compare((String) ctx.getDataManager().get("conf.version"), (String) shipped) < 0) {
                ctx.getConfig().putString("conf.version", (String) shipped);
            }
            ctx.getConfig().putString("AVLA_DATA_VERSION", ctx.getAppInfo().getVersion());
        }
        // Published before reload, because reload and serverUrl read appContext.
        appContext = ctx;
        reload();
        // Created last, so checkUpdate and update return -2 until init has finished.
        updateManager = new UpdateManager(HOST);
    }

    /** Loads the installed library and builds the controllers: local, plus cloud when a server is set. */
    static synchronized boolean reload() {
        ScanEngine scanEngine = new ScanEngine(appContext);
        try {
            // A failed load returns before engine or controller change, so a broken file leaves
            // the previous library in service.
            scanEngine.load(new File(appContext.getConfDir(), "sdk.conf"));
        } catch (Exception e) {
            Logger.error("AVLEngine", "signature library not loaded", e);
            return false;
        }
        ScanConfig config = new ScanConfig();
        LocalScanController local = new LocalScanControllerBuilder(appContext).setEngine(scanEngine).setConfig(config).setUseFileFilter(true).build();
        local.init(null);
        String server = serverUrl();
        engine = scanEngine;
        // With no server URL only the signature library scans; otherwise a ParallelScanController
        // pairs it with cloud look-ups that share the same ScanConfig.
        if (server.isEmpty()) {
            controller = local;
            return true;
        }
        ParallelScanController parallel = new ParallelScanController(appContext);
        parallel.localScanner = local;
        parallel.cloudScanner = new CloudScanController(appContext, config, server);
        parallel.scanConfig = config;
        parallel.init(new ScanFileSource(appContext.getContext(), false));
        controller = parallel;
        return true;
    }

    public static AVLAppInfo scan(Context context, String packageName) {
        init(context);
        ScanController scanner = controller;
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled package gives null, as do a missing controller or APK path below.
            return null;
        }
        if (scanner == null || info.applicationInfo == null || info.applicationInfo.sourceDir == null) {
            return null;
        }
        ScanRequest request = new ScanRequest(info.applicationInfo.sourceDir, packageName, info.requestedPermissions);
        request.setCloud(true);
        com.cyroza.engine.scan.core.ScanResult result = scanner.scan(request);
        // Only BLACK counts as dangerous; any other verdict, UNKNOWN or FAILURE included, gives
        // level 0 and no threat name.
        boolean black = result.getVerdict() == ScanVerdict.BLACK;
        return new AVLAppInfo(packageName, black ? 1 : 0, black ? result.getThreatName() : null);
    }

    /** Payment, privacy and behaviour descriptions of a threat, or null. */
    public static String[] getDescriptionByVirusName(Context context, String virusName) {
        init(context);
        return engine == null || virusName == null ? null : engine.getDescription(virusName);
    }

    public static String getVirusDatabaseVersion() {
        // String.valueOf turns a missing conf.version into the text "null"; before init the result
        // is empty.
        return appContext == null ? "" : String.valueOf(appContext.getDataManager().get("conf.version"));
    }

    public static void stopScan(Context context) {
        ScanController scanner = controller;
        if (scanner != null && scanner.isRunning()) {
            scanner.stop();
        }
    }

    public static int checkUpdate(AVLUpdateCheckCallBack callback) {
        if (updateManager == null) {
            return -2;
        }
        // The return value of startCheck is passed through unchanged; only -2 comes from here.
        return updateManager.startCheck(new UpdateRequest(new MainThreadTarget() {
            @Override
            public void onStart() {
                MAIN.post(callback::updateCheckStart);
            }

            @Override
            public void onCheckEnd(AVLCheckUpdate result) {
                MAIN.post(() -> callback.updateCheckEnd(result));
            }
        }));
    }

    public static int update(AVLUpdateCallback callback) {
        if (updateManager == null) {
            return -2;
        }
        UpdateRequest request = new UpdateRequest(new MainThreadTarget() {
            @Override
            public void onStart() {
                MAIN.post(callback::updateStart);
            }

            @Override
            public void onProgress(int level) {
                MAIN.post(() -> callback.updateProgress(level));
            }

            @Override
            public void onUpdateEnd(int code) {
                MAIN.post(() -> callback.updateEnd(code));
            }
        });
        currentUpdate = request;
        return updateManager.startDownload(request);
    }

    public static void stopUpdate() {
        UpdateRequest request = currentUpdate;
        if (request != null) {
            // fetch checks this flag before each read, and download checks it after fetch and
            // returns -3.
            request.cancelled.set(true);
        }
    }

    /**
     * Supplies empty defaults so each anonymous target overrides only the callbacks its public
     * callback type has; every override re-posts to MAIN.
     */
    private abstract static class MainThreadTarget implements ProgressTarget {
        @Override
        public void onProgress(int level) {
        }

        @Override
        public void onCheckEnd(AVLCheckUpdate result) {
        }

        @Override
        public void onUpdateEnd(int code) {
        }
    }

    private static String serverUrl() {
        // The stored AVL_SERVER_URL wins, then the avl.server.url system property, then empty,
        // which makes reload skip the cloud controller and isAllowed return false.
        return appContext.getConfig().getString(EngineConfig.SERVER_URL, System.getProperty("avl.server.url", ""));
    }

    private static final UpdateHost HOST = new UpdateHost() {
        @Override
        public boolean isAvailable() {
            return appContext != null;
        }

        @Override
        public boolean isAllowed() {
            return !serverUrl().isEmpty();
        }

        @Override
        public void onTaskStarted() {
            Logger.info("AVLEngine", "update task started");
        }

        @Override
        public AVLCheckUpdate check(ProgressCallback progress) {
            // The result starts at -1 from its field default and stays so if anything below
            // throws.
            AVLCheckUpdate result = new AVLCheckUpdate();
            try {
                progress.onProgress(0f);
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                fetch(serverUrl() + "/version", body, progress, new AtomicBoolean());
                JSONObject json = new JSONObject(body.toString("UTF-8"));
                result.virusLibVersion = json.getString("version");
                // A missing version makes getString throw and the check fail; a missing size gives
                // 0.
                result.virusLibSize = json.optLong("size");
                // Example: installed 3.1 against server 3.2 compares negative, giving 1; an equal
                // or older server version gives 0.
                result.virusLibUpdate = VersionUtils.compare(getVirusDatabaseVersion(), result.virusLibVersion) < 0 ? 1 : 0;
                pendingVersion = result.virusLibVersion;
            } catch (Exception e) {
                Logger.error("AVLEngine", "update check failed", e);
                result.virusLibUpdate = -1;
            }
            return result;
        }

        @Override
        public int download(ProgressCallback progress, AtomicBoolean cancelled) {
            // Without a pending version from an earlier check, a silent check runs first, and its
            // 0 (up to date) or -1 (failed) is returned as the download's code.
            String version = pendingVersion;
            if (version == null) {
                AVLCheckUpdate check = check(p -> { });
                if (check.virusLibUpdate != 1) {
                    return check.virusLibUpdate;
                }
                version = check.virusLibVersion;
            }
            File confDir = appContext.getConfDir();
            confDir.mkdirs();
            // The download goes to a temporary file so the installed sdk.conf stays intact until
            // the new one is fetched and loaded.
            File tmp = new File(confDir, "sdk.conf.tmp");
            try {
                try (OutputStream out = new FileOutputStream(tmp)) {
                    fetch(serverUrl() + "/sdk.conf", out, progress, cancelled);
                }
                // A cancelled fetch leaves a partial file; returning here skips loading it, and
                // finally deletes it.
                if (cancelled.get()) {
                    return -3;
                }
                // Test-loads the new file in a throwaway ScanEngine so a corrupt download throws
                // before it replaces the library.
                new ScanEngine(appContext).load(tmp);
                if (!tmp.renameTo(new File(confDir, "sdk.conf"))) {
                    return -5;
                }
            } catch (java.io.IOException e) {
                Logger.error("AVLEngine", "update download failed", e);
                // An IOException whose message starts with bad signature gives -5, any other gives
                // -1.
                return e.getMessage() != null && e.getMessage().startsWith("bad signature") ? -5 : -1;
            } finally {
                // After a successful rename tmp no longer exists, so this delete only cleans up
                // failed or cancelled downloads.
                tmp.delete();
            }
            // The version is recorded only once the file is in place; reload then makes it live,
            // and a failed reload reports -5.
            appContext.getConfig().putString("conf.version", version);
            pendingVersion = null;
            return reload() ? 0 : -5;
        }
    };

    /** Copies the body of url into out, reporting the share read when the length is known. */
    static void fetch(String url, OutputStream out, ProgressCallback progress, AtomicBoolean cancelled) throws java.io.IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = null;
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200 throws an IOException naming the code and URL.
            if (conn.getResponseCode() != 200) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            // -1 when the server sends no length, in which case no progress is reported.
            long total = conn.getContentLengthLong();
            long read = 0;
            in = conn.getInputStream();
            byte[] buf = new byte[16 * 1024];
            int n;
            // Stops at end of stream, when read returns -1, or as soon as cancelled is set between
            // reads; bytes already written stay in out.
            while (!cancelled.get() && (n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                read += n;
                if (total > 0) {
                    // Example: 4 MB read of 16 MB gives 0.25.
                    progress.onProgress((float) read / total);
                }
            }
        } finally {
            if (in != null) {
                IoUtils.closeQuietly(in);
            }
            // out is not closed here; the caller owns it.
            conn.disconnect();
        }
    }

    /**
     * Starts the Wi-Fi checks on a thread of their own; a listener that arrives while a scan runs
     * joins it and gets the events so far. Returns 0 when started, 1 when joined.
     */
    public static synchronized int scanWifi(Context context, AVLScanWifiListener listener) {
        // Each call wraps its listener; when a scan is already running, the new dispatcher is
        // merged into the running one and no thread starts.
        ScanEventDispatcher dispatcher = new ScanEventDispatcher(listener);
        if (wifiDispatcher != null) {
            wifiDispatcher.merge(dispatcher);
            return 1;
        }
        wifiDispatcher = dispatcher;
        wifiStopped = false;
        Context app = context.getApplicationContext();
        EngineConfig config = new EngineConfig(app);
        new Thread(() -> {
            try {
                runWifiScan(app, config.getString(EngineConfig.TLS_HOST, "www.google.com"), dispatcher);
            } finally {
                synchronized (AVLEngine.class) {
                    // Cleared under the class lock even when the scan throws, so the next scanWifi
                    // starts a fresh scan.
                    wifiDispatcher = null;
                }
            }
        }, "avl-wifi-scan").start();
        return 0;
    }

    public static void stopWifiScan() {
        wifiStopped = true;
    }

    static void runWifiScan(Context context, String tlsHost, ScanEventDispatcher dispatcher) {
        // Events go out as start, Wi-Fi state, ARP, MITM, evil device, finished; a stop seen after
        // the state, ARP or evil-device step ends with stop instead.
        dispatcher.notifyScanStart();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        boolean enabled = wifi != null && wifi.isWifiEnabled();
        // Only an active Wi-Fi network counts as connected; otherwise every result below is -1.
        boolean connected = enabled && network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_WIFI;
        WifiInfo info = connected ? wifi.getConnectionInfo() : null;
        List<ScanResult> aps = connected ? wifi.getScanResults() : null;
        int status = -1;
        int evil = -1;
        if (info != null && aps != null) {
            // WifiInfo wraps the SSID in quotes while ScanResult.SSID has none, so they are
            // stripped before comparing.
            String ssid = info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
            for (ScanResult ap : aps) {
                // The connected access point is found by BSSID; if several scan entries match, the
                // last one sets the status.
                if (ap.BSSID != null && ap.BSSID.equalsIgnoreCase(info.getBSSID())) {
                    status = securityOf(ap.capabilities);
                }
            }
            // Example: connected to Home with WPA2 (status 0), another Home entry that is open (1)
            // differs, so evil becomes 1; the connected AP itself has the same security and does
            // not trigger it.
            evil = status == -1 ? -1 : 0;
            for (ScanResult ap : aps) {
                if (status != -1 && ssid.equals(ap.SSID) && securityOf(ap.capabilities) != status) {
                    evil = 1;
                }
            }
        }
        dispatcher.notifyWifiState(new WifiStateInfo(enabled, connected, status));
        if (wifiStopped) {
            dispatcher.notifyScanStop();
            return;
        }
        // DhcpInfo.gateway holds the IPv4 address as an int; it is 0 when not connected, which
        // checkArp reports as -1.
        int gateway = connected && wifi.getDhcpInfo() != null ? wifi.getDhcpInfo().gateway : 0;
        dispatcher.notifyArpResult(connected ? checkArp(gateway) : -1);
        if (wifiStopped) {
            dispatcher.notifyScanStop();
            return;
        }
        dispatcher.notifyMitmResult(connected ? checkTls(tlsHost) : -1);
        dispatcher.notifyEvilDeviceResult(evil);
        if (wifiStopped) {
            dispatcher.notifyScanStop();
            return;
        }
        dispatcher.notifyScanFinished();
    }

    /** 0 WPA/WPA2/WPA3, 2 WEP, 1 open. */
    static int securityOf(String capabilities) {
        // Example: [WPA2-PSK-CCMP][ESS] gives 0, [WEP][ESS] gives 2, [ESS] or null gives 1.
        String caps = capabilities == null ? "" : capabilities;
        if (caps.contains("WPA") || caps.contains("RSN") || caps.contains("SAE")) {
            return 0;
        }
        return caps.contains("WEP") ? 2 : 1;
    }

    /**
     * 1 when the gateway's hardware address also answers for another IP in the ARP table (ARP
     * spoofing), 0 when not, -1 when the table or the gateway can't be read.
     */
    static int checkArp(int gateway) {
        if (gateway == 0) {
            return -1;
        }
        // The int holds the first octet in its lowest byte: 0x0101A8C0 becomes 192.168.1.1.
        String gatewayIp = (gateway & 0xff) + "." + ((gateway >> 8) & 0xff) + "." + ((gateway >> 16) & 0xff) + "." + ((gateway >>> 24) & 0xff);
        Map<String, String> macs = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(arpTable))) {
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                String[] f = line.trim().split("\\s+");
                // Column 3 is the hardware address; rows with fewer columns or an all-zero address
                // are left out, and addresses are lower-cased for comparison.
                if (f.length >= 4 && !f[3].equals("00:00:00:00:00:00")) {
                    macs.put(f[0], f[3].toLowerCase());
                }
            }
        } catch (Exception e) {
            return -1;
        }
        String gatewayMac = macs.get(gatewayIp);
        if (gatewayMac == null) {
            return -1;
        }
        for (Map.Entry<String, String> entry : macs.entrySet()) {
            // Any other IP sharing the gateway's hardware address gives 1.
            if (!entry.getKey().equals(gatewayIp) && entry.getValue().equals(gatewayMac)) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * 1 when the TLS certificate of the check host is not trusted (a man in the middle), 0 when
     * the handshake succeeds, -1 when the host is unset or can't be reached.
     */
    static int checkTls(String host) {
        if (host == null || host.isEmpty()) {
            return -1;
        }
        HttpsURLConnection conn = null;
        try {
            // Uses the platform's default trust store and hostname check, so a proxy presenting
            // its own certificate fails the handshake.
            conn = (HttpsURLConnection) new URL("https://" + host + "/").openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.connect();
            return 0;
        } catch (SSLHandshakeException | SSLPeerUnverifiedException e) {
            return 1;
        } catch (Exception e) {
            return -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
