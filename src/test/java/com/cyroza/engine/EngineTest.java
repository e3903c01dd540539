/*
 * Robolectric tests of the scan engine. They cover a local controller built over a text threat
 * library, the static AVLEngine facade scanning installed packages, library updates and cloud hash
 * lookups against a local AvlServer, and Wi-Fi event dispatch and ARP checks. The %s in LIB is
 * filled with the hash of a file written to the cache directory, so that file matches by hash.
 * setUp clears AVLEngine's static appContext so that each test, and the second start inside the
 * update test, begins with the facade uninitialized. tearDown stops any server a test left
 * running.
 */
package com.cyroza.engine;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.cyroza.engine.context.AppContext;
import com.cyroza.engine.core.EngineConfig;
import com.cyroza.engine.scan.controller.LocalScanController;
import com.cyroza.engine.scan.controller.LocalScanControllerBuilder;
import com.cyroza.engine.scan.controller.ScanTaskInfo;
import com.cyroza.engine.scan.core.ScanEngine;
import com.cyroza.engine.scan.core.ScanRequest;
import com.cyroza.engine.scan.core.ScanResult;
import com.cyroza.engine.scan.core.ScanVerdict;
import com.cyroza.engine.scan.core.config.ScanConfig;
import com.cyroza.engine.scan.core.source.ScanFileSourceImpl;
import com.cyroza.engine.server.AvlServer;
import com.cyroza.engine.wifi.ScanEventDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    /**
     * Tab-separated records: one each for md5, package, permission set, white list and
     * description. The md5 record's name ends in a bracketed tag, and the hash test expects that
     * tag to be gone from the reported name.
     */
    static final String LIB = "md5\t%s\tTrojan/Android.Hash.a[pay]\npkg\tcom.bad.app\tTrojan/Android.Pkg.b\n"
            + "perm\tandroid.permission.SEND_SMS,android.permission.READ_CONTACTS\tRisk/Android.Perm.c\nwhite\tcom.good.app\n"
            + "desc\tTrojan/Android.Pkg.b\tpays\tspies\tacts\n";
    Application app;
    AvlServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The field is static, so an earlier test's initialization would otherwise carry into the
        // next one; set(null, null) works on the class, not on an instance.
        Field f = AVLEngine.class.getDeclaredField("appContext");
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Writes to the app's cache directory and overwrites any earlier file of the same name, which
     * the ARP test relies on to swap tables.
     */
    File file(String name, String content) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileWriter w = new FileWriter(file)) {
            w.write(content);
        }
        return file;
    }

    /**
     * Loads a fresh engine from the given library and turns the file filter on, with maxSize as
     * the byte limit. init is called before returning, so callers can scan at once.
     */
    LocalScanController controller(File library, long maxSize) throws Exception {
        AppContext ctx = new AppContext(app);
        ScanEngine engine = new ScanEngine(ctx);
        engine.load(library);
        ScanConfig config = new ScanConfig();
        config.setMaxFileSize(maxSize);
        LocalScanController c = new LocalScanControllerBuilder(ctx).setEngine(engine).setConfig(config).setUseFileFilter(true).build();
        c.init(null);
        return c;
    }

    @Test
    public void localChainDecidesByHashPackagePermissionsWhiteNameFilterSizeAndCache() throws Exception {
        File evil = file("evil.apk", "PK evil");
        File lib = file("lib", String.format(LIB, ScanRequest.computeHash(evil.getPath())));
        LocalScanController c = controller(lib, 1000);

        // The first scan matches by hash. A second scan of the same path must give the same
        // verdict and name, which exercises the result cache.
        ScanResult byHash = c.scanLocal(new ScanRequest(evil.getPath()));
        assertEquals(ScanVerdict.BLACK, byHash.getVerdict());
        assertEquals("Trojan/Android.Hash.a", byHash.getThreatName());
        ScanResult cached = c.scanLocal(new ScanRequest(evil.getPath()));
        assertEquals(ScanVerdict.BLACK, cached.getVerdict());
        assertEquals("Trojan/Android.Hash.a", cached.getThreatName());

        File apk = file("some.apk", "PK other");
        // A different file matches only through its package name, which is in the pkg record.
        assertEquals("Trojan/Android.Pkg.b", c.scanLocal(new ScanRequest(apk.getPath(), "com.bad.app", null)).getThreatName());
        // The app holds both listed permissions plus INTERNET, and it still gets the permission
        // record's threat.
        assertEquals("Risk/Android.Perm.c", c.scanLocal(new ScanRequest(file("p.apk", "PK p").getPath(), "x.y",
                new String[]{"android.permission.INTERNET", "android.permission.SEND_SMS", "android.permission.READ_CONTACTS"})).getThreatName());
        assertEquals(ScanVerdict.WHITE, c.scanLocal(new ScanRequest(file("w.apk", "PK w").getPath(), "com.good.app", null)).getVerdict());
        // A file that is not an APK (named .txt, content not starting with PK) comes back WHITE
        // despite the black package name.
        assertEquals(ScanVerdict.WHITE, c.scanLocal(new ScanRequest(file("a.txt", "text").getPath(), "com.bad.app", null)).getVerdict());
        // The file is 2002 bytes (PK plus 2000 NUL characters), which is over the 1000-byte limit,
        // so it comes back GREY instead of being matched by package.
        assertEquals(ScanVerdict.GREY, c.scanLocal(new ScanRequest(file("big.apk", "PK" + new String(new char[2000])).getPath(), "com.bad.app", null)).getVerdict());
        // A path that cannot be hashed gives HASH_EXCEPTION, even with a black package name.
        assertEquals(ScanVerdict.HASH_EXCEPTION, c.scanLocal(new ScanRequest("/no/such.apk", "com.bad.app", null)).getVerdict());
    }

    @Test
    public void startedLocalScanReportsEveryResultThenFinishes() throws Exception {
        File evil = file("evil.apk", "PK evil");
        LocalScanController c = controller(file("lib", String.format(LIB, ScanRequest.computeHash(evil.getPath()))), 1000);
        // Callbacks may arrive on another thread, hence the synchronized list and the latch.
        List<ScanResult> results = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(1);
        c.start(new ScanFileSourceImpl(evil.getPath()), new ScanTaskInfo() {
            public void onStart() { }

            public void onResult(ScanResult result) {
                results.add(result);
            }

            public void onFinish(boolean stopped) {
                done.countDown();
            }
        });
        // Waits at most ten seconds for onFinish. The single-file source must then have produced
        // exactly one result.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(1, results.size());
        assertEquals(ScanVerdict.BLACK, results.get(0).getVerdict());
    }

    @Test
    public void scansAnInstalledAppWithTheShippedLibrary() throws Exception {
        // Installs a fake package whose apk is a short text file. The assertions expect the
        // library shipped with the engine, not LIB, to flag it by package, report database version
        // 20240101 and give three description entries.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.eicar.android.test";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = file("eicar.apk", "PK eicar").getPath();
        shadowOf(app.getPackageManager()).installPackage(info);

        AVLAppInfo result = AVLEngine.scan(app, "com.eicar.android.test");
        assertEquals(1, result.getDangerLevel());
        assertEquals("Trojan/Android.EicarTest.a", result.getVirusName());
        assertEquals("20240101", AVLEngine.getVirusDatabaseVersion());
        assertEquals(3, AVLEngine.getDescriptionByVirusName(app, result.getVirusName()).length);
        // A package that is not installed gives null rather than a result.
        assertNull(AVLEngine.scan(app, "not.installed"));
    }

    /**
     * checkUpdate returns 0 when it starts. The loop then polls up to 100 times at 50 ms, idling
     * the main looper so a callback posted there can run. The result is null if nothing arrives
     * within about five seconds.
     */
    AVLCheckUpdate check() throws Exception {
        AVLCheckUpdate[] out = new AVLCheckUpdate[1];
        assertEquals(0, AVLEngine.checkUpdate(new AVLUpdateCheckCallBack() {
            public void updateCheckStart() { }

            public void updateCheckEnd(AVLCheckUpdate update) {
                out[0] = update;
            }
        }));
        for (int i = 0; i < 100 && out[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return out[0];
    }

    int update() throws Exception {
        Integer[] out = new Integer[1];
        assertEquals(0, AVLEngine.update(new AVLUpdateCallback() {
            public void updateStart() { }

            public void updateProgress(int percent) { }

            public void updateEnd(int result) {
                out[0] = result;
            }
        }));
        for (int i = 0; i < 100 && out[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If updateEnd never arrived, out[0] is still null and unboxing it throws
        // NullPointerException.
        return out[0];
    }

    @Test
    public void updateInstallsANewerLibraryFromTheConfiguredServer() throws Exception {
        AVLEngine.init(app);
        EngineConfig config = new EngineConfig(app);
        // With no server URL stored yet, checkUpdate returns -4.
        assertEquals(-4, AVLEngine.checkUpdate(null));

        // The server offers version 20250101, a library with one package record, and no cloud
        // hashes.
        server = new AvlServer("20250101", "pkg\tcom.later.bad\tTrojan/Android.Later.a\n", Collections.emptyMap());
        config.putString(EngineConfig.SERVER_URL, server.getBaseUrl());
        AVLCheckUpdate found = check();
        // 1 means a newer library is on offer. After it is installed, update returns 0, the
        // reported version changes, and a second check reports 0.
        assertEquals(1, found.virusLibUpdate);
        assertEquals(0, update());
        assertEquals("20250101", AVLEngine.getVirusDatabaseVersion());
        assertEquals(0, check().virusLibUpdate);

        PackageInfo info = new PackageInfo();
        info.packageName = "com.later.bad";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.sourceDir = file("later.apk", "PK later").getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        assertEquals("Trojan/Android.Later.a", AVLEngine.scan(app, "com.later.bad").getVirusName());

        // Stores a different AVLA_DATA_VERSION, clears appContext through setUp and initializes
        // again. The assertions expect the installed 20250101 library to survive this restart
        // rather than be replaced by the shipped one.
        config.putString("AVLA_DATA_VERSION", "an older app version");
        setUp();
        AVLEngine.init(app);
        assertEquals("20250101", AVLEngine.getVirusDatabaseVersion());
        assertEquals("Trojan/Android.Later.a", AVLEngine.scan(app, "com.later.bad").getVirusName());
    }

    @Test
    public void updateErrorsKeepTheInstalledLibrary() throws Exception {
        AVLEngine.init(app);
        // The offered library is one malformed line. The check still sees an update, but
        // installing it must fail with -5 and leave version 20240101 in place.
        server = new AvlServer("20250101", "garbage line\n", Collections.emptyMap());
        new EngineConfig(app).putString(EngineConfig.SERVER_URL, server.getBaseUrl());
        assertEquals(1, check().virusLibUpdate);
        assertEquals(-5, update());
        assertEquals("20240101", AVLEngine.getVirusDatabaseVersion());
        // Once the server is gone, the check reports -1. Nulling the field stops tearDown from
        // stopping the server a second time.
        server.stop();
        server = null;
        assertEquals(-1, check().virusLibUpdate);
    }

    @Test
    public void cloudLookupFillsTheCloudCacheFromTheServersHashList() throws Exception {
        File apk = file("cloud.apk", "PK cloud");
        String hash = ScanRequest.computeHash(apk.getPath());
        // Library version 1 with no records, plus one hash-to-name pair for the cloud lookup.
        server = new AvlServer("1", "", Collections.singletonMap(hash, "Trojan/Android.Cloud.a"));
        new EngineConfig(app).putString(EngineConfig.SERVER_URL, server.getBaseUrl());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.cloud.only";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);

        // The first scan finds nothing locally and reports level 0. The loop rescans every 50 ms,
        // up to 100 times, until the cloud answer is cached and the level becomes non-zero.
        assertEquals(0, AVLEngine.scan(app, "com.cloud.only").getDangerLevel());
        AVLAppInfo second = null;
        for (int i = 0; i < 100 && (second == null || second.getDangerLevel() == 0); i++) {
            Thread.sleep(50);
            second = AVLEngine.scan(app, "com.cloud.only");
        }
        assertEquals("Trojan/Android.Cloud.a", second.getVirusName());
    }

    @Test
    public void wifiEventsReachListenersAndAreReplayedToOneThatJoinsLate() throws Exception {
        List<String> first = new ArrayList<>(), late = new ArrayList<>();
        // The second dispatcher is merged in after three events. It is expected to receive those
        // three replayed plus the finish event, ending with the same list as the first listener.
        ScanEventDispatcher dispatcher = new ScanEventDispatcher(recorder(first));
        dispatcher.notifyScanStart();
        dispatcher.notifyWifiState(new com.cyroza.engine.scan.wifi.WifiStateInfo(true, true, -1));
        dispatcher.notifyArpResult(1);
        dispatcher.merge(new ScanEventDispatcher(recorder(late)));
        dispatcher.notifyScanFinished();
        assertEquals(List.of("start", "state true true -1", "arp 1", "finish"), first);
        assertEquals(first, late);

        File arp = file("arp", "IP address HW type Flags HW address Mask Device\n"
                + "192.168.1.1 0x1 0x2 aa:bb:cc:dd:ee:ff * wlan0\n192.168.1.7 0x1 0x2 11:22:33:44:55:66 * wlan0\n");
        AVLEngine.arpTable = arp.getPath();
        int gateway = 1 << 24 | 1 << 16 | 168 << 8 | 192;
        // 0 when no other row has the gateway's hardware address.
        assertEquals(0, AVLEngine.checkArp(gateway));
        // Rewrites the same file with a new header and a second host whose address equals the
        // gateway's in upper case. The next assert expects this to count as a duplicate and return
        // 1.
        file("arp", "x\n192.168.1.1 0x1 0x2 aa:bb:cc:dd:ee:ff * wlan0\n192.168.1.9 0x1 0x2 AA:BB:CC:DD:EE:FF * wlan0\n");
        assertEquals(1, AVLEngine.checkArp(gateway));
        // A zero gateway gives -1.
        assertEquals(-1, AVLEngine.checkArp(0));
        // Capability strings map to 0 for WPA2, 2 for WEP and 1 for a network with no security
        // tags.
        assertArrayEquals(new int[]{0, 2, 1}, new int[]{AVLEngine.securityOf("[WPA2-PSK-CCMP][ESS]"), AVLEngine.securityOf("[WEP][ESS]"), AVLEngine.securityOf("[ESS]")});
        // No stop event was sent, so none is recorded.
        assertFalse(first.contains("stop"));
    }

    /**
     * Each callback appends a short string, so the whole event sequence can be compared as one
     * list.
     */
    AVLScanWifiListener recorder(List<String> events) {
        return new AVLScanWifiListener() {
            public void onScanStart() { events.add("start"); }

            public void onScanFinished() { events.add("finish"); }

            public void onScanStop() { events.add("stop"); }

            public void onWifiStateResult(boolean enabled, boolean connected, int status) { events.add("state " + enabled + " " + connected + " " + status); }

            public void onARPResult(int result) { events.add("arp " + result); }

            public void onMITMAttackpResult(int result) { events.add("mitm " + result); }

            public void onEvilDeviceResult(int result) { events.add("evil " + result); }
        };
    }
}
