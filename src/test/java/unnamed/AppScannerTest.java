/*
 * Runs AppScanner over packages installed with small fake APK files, recording only the
 * classification counts and the finish event from its callback. The first test checks the saved
 * scan result, the rows written to the database and the cache flags, then whitelists one risk app,
 * upgrades another package and rescans to check the added, removed and kept counts and the shorter
 * risk list.
 */
package unnamed;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.cyroza.engine.AVLEngine;
import com.torsavio.security.clean.data.db.model.security.AppScanInfo;
import com.torsavio.security.clean.data.security.virusscan.SecurityScanResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppScannerTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clears the engine's static context through reflection and passes null to saveScanResult
        // before each test.
        Field f = AVLEngine.class.getDeclaredField("appContext");
        f.setAccessible(true);
        f.set(null, null);
        ScanCache.saveScanResult(null);
    }

    /**
     * Writes a distinct file per package and version and installs it as the package's source, so
     * an upgrade points at a new file.
     */
    void install(String pkg, int version, String[] permissions) throws Exception {
        File apk = new File(app.getCacheDir(), pkg + version + ".apk");
        try (FileWriter w = new FileWriter(apk)) {
            w.write("PK " + pkg + version);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = version;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Records the classified counts as added/removed/kept, then the finish; the other callbacks
     * return 0 and record nothing, and the list is read once scan has returned.
     */
    List<String> scan(List<String> events) {
        AppScanner scanner = new AppScanner(app);
        scanner.scan(new AppScanner.ScanCallback() {
            public int onScanStart() { return 0; }

            public int onAppsClassified(List<AppScanInfo> added, List<AppScanInfo> removed, List<AppScanInfo> kept) {
                events.add("classified " + added.size() + "/" + removed.size() + "/" + kept.size());
                return 0;
            }

            public int onAppScanning(AppScanInfo info) { return 0; }

            public int onAppScanned(AppScanInfo info) { return 0; }

            public int onScanFinished() {
                events.add("finished");
                return 0;
            }
        });
        return events;
    }

    @Test
    public void scanFindsTheSignatureMatchesSavesThemAndHonoursTheWhiteList() throws Exception {
        install("com.eicar.android.test", 1, null);
        install("com.sms.thief", 1, new String[]{"android.permission.SEND_SMS", "android.permission.RECEIVE_SMS",
                "android.permission.READ_CONTACTS", "android.permission.RECEIVE_BOOT_COMPLETED", "android.permission.SYSTEM_ALERT_WINDOW"});
        install("com.plain.app", 1, new String[]{"android.permission.INTERNET"});

        // Three new packages give 3/0/0; two come out as risk apps and all three are stored in the
        // database.
        assertEquals(List.of("classified 3/0/0", "finished"), scan(new ArrayList<>()));
        SecurityScanResult result = ScanCache.getScanResult();
        assertEquals(2, result.riskApps.size());
        // The test does not fix the order of risk apps, so the SMS app is picked out by name.
        AppScanInfo sms = result.riskApps.get(0).getPackageName().equals("com.sms.thief") ? result.riskApps.get(0) : result.riskApps.get(1);
        assertEquals("Trojan/Android.SmsSpy.gen", sms.getVirusName());
        assertEquals("May send premium-rate SMS", sms.getVirusDescPay());
        assertEquals("Trojan", ScanCache.getVirusCategory(sms.getVirusName()).toString());
        assertEquals(3, DataSupport.findAll(AppScanInfo.class).size());
        assertFalse(ScanCache.isScanRequired(app));

        ScanCache.addToWhiteList("com.sms.thief");
        // Whitelisting plus the changed flag marks the saved result stale until the next scan.
        ScanCache.setWhiteListChanged(app, true);
        assertTrue(ScanCache.isScanResultStale(app));
        // Reinstalling the plain app at version 2 makes the second scan report 1 added, 1 removed
        // and 2 kept, and with the whitelisted app dropped only one risk app remains.
        install("com.plain.app", 2, null);
        assertEquals(List.of("classified 1/1/2", "finished"), scan(new ArrayList<>()));
        result = ScanCache.getScanResult();
        assertEquals(1, result.riskApps.size());
        assertEquals("com.eicar.android.test", result.riskApps.get(0).getPackageName());
        assertFalse(ScanCache.isScanResultStale(app));

        // Saving null afterwards still leaves a result holding that one risk app.
        ScanCache.saveScanResult(null);
        assertEquals(1, ScanCache.getScanResult().riskApps.size());
    }

    @Test
    public void scanWithNothingInstalledStillFinishes() {
        // With no packages installed the callback still gets 0/0/0 and a finish.
        assertEquals(List.of("classified 0/0/0", "finished"), scan(new ArrayList<>()));
    }
}
