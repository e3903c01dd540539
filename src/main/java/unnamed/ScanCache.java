/*
 * Keeps virus-scan state in three places. The ignored packages are a newline-joined string. The
 * last scan time, malicious count, security status and white-list-changed flag sit in private
 * preferences. The last result is held in a static field. getInstalledApps builds fresh
 * AppScanInfo records for the apps to scan, while getScanResult falls back to the stored
 * AppScanInfo rows when no result is held. Saving a scan record clears the white-list-changed flag
 * that isScanResultStale reports.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.torsavio.security.clean.data.db.model.security.AppScanInfo;
import com.torsavio.security.clean.data.security.virusscan.SecurityScanResult;

import org.litepal.crud.DataSupport;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Virus-scan state: the white list of ignored packages (SpUtils), the last scan record
 * (preferences "scan_cache") and the last result (kept in memory, rebuilt from the AppScanInfo
 * rows after a restart).
 */
public class ScanCache {
    /**
     * 24 hours in milliseconds (86,400,000); isScanRequired compares the time since the last scan
     * against it.
     */
    public static final long SCAN_INTERVAL = 24 * 60 * 60 * 1000L;
    private static SecurityScanResult scanResult;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("scan_cache", Context.MODE_PRIVATE);
    }

    public static Set<String> getIgnoredPackages() {
        String list = SpUtils.getString("scan_white_list", "");
        // An empty stored string gives an empty set instead of a set holding one empty name. The
        // set is new and mutable, keeps the stored order and drops duplicates.
        return new LinkedHashSet<>(TextUtils.isEmpty(list) ? Arrays.asList() : Arrays.asList(list.split("\n")));
    }

    private static void saveIgnoredPackages(Set<String> packages) {
        SpUtils.putString("scan_white_list", TextUtils.join("\n", packages));
    }

    public static void addToWhiteList(String packageName) {
        // Read, change, write: the whole list is rewritten on each call.
        Set<String> packages = getIgnoredPackages();
        packages.add(packageName);
        saveIgnoredPackages(packages);
    }

    public static void removeFromWhiteList(String packageName) {
        Set<String> packages = getIgnoredPackages();
        packages.remove(packageName);
        saveIgnoredPackages(packages);
    }

    public static void setWhiteListChanged(Context context, boolean changed) {
        prefs(context).edit().putBoolean("white_list_changed", changed).apply();
    }

    /** Installed apps to scan: user apps and updated system apps, without this app. */
    public static Map<String, AppScanInfo> getInstalledApps(Context context) {
        Map<String, AppScanInfo> apps = new HashMap<>();
        PackageManager pm = context.getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_SIGNATURES)) {
            ApplicationInfo app = info.applicationInfo;
            // Skips entries without application info, this app itself, and system apps that have
            // no update installed.
            if (app == null || info.packageName.equals(context.getPackageName())
                    || ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && (app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)) {
                continue;
            }
            AppScanInfo scanInfo = new AppScanInfo();
            scanInfo.setPackageName(info.packageName);
            scanInfo.setSignSha1(signSha1(info));
            scanInfo.setVersionCode(info.versionCode);
            scanInfo.setAppName(String.valueOf(app.loadLabel(pm)));
            scanInfo.setInstallTime(info.firstInstallTime);
            scanInfo.setFilePath(app.sourceDir);
            apps.put(info.packageName, scanInfo);
        }
        return apps;
    }

    private static String signSha1(PackageInfo info) {
        StringBuilder sb = new StringBuilder();
        try {
            if (info.signatures != null && info.signatures.length > 0) {
                // Hashes only the first signature, turning each byte into two upper-case hex
                // digits for 40 characters. The result is an empty string when there are no
                // signatures or hashing fails.
                for (byte b : MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray())) {
                    sb.append(String.format("%02X", b));
                }
            }
        } catch (Exception e) {
            Logger.warn("ScanCache", "sha1 failed: " + e);
        }
        return sb.toString();
    }

    public static Map<String, AppScanInfo> getCachedAppScanInfos(Context context) {
        Map<String, AppScanInfo> apps = new HashMap<>();
        for (AppScanInfo info : DataSupport.findAll(AppScanInfo.class)) {
            // Keyed by package name, so a later row for the same package replaces an earlier one.
            apps.put(info.getPackageName(), info);
        }
        return apps;
    }

    public static void saveScanRecord(Context context, long startTime, boolean stopped, int maliciousCount, int riskLevel) {
        prefs(context).edit().putLong("last_scan_time", startTime).putInt("malicious_count", maliciousCount)
                .putBoolean("white_list_changed", false).apply();
        updateSecurityStatus(context, riskLevel);
    }

    public static void saveScanResult(SecurityScanResult result) {
        scanResult = result;
    }

    public static SecurityScanResult getScanResult() {
        // Rebuilt from the stored rows only while no result is held. Danger level 2 goes to
        // virusApps and any other non-zero level to riskApps; level 0 and ignored packages are
        // left out.
        if (scanResult == null) {
            SecurityScanResult result = new SecurityScanResult();
            Set<String> ignored = getIgnoredPackages();
            for (AppScanInfo info : DataSupport.findAll(AppScanInfo.class)) {
                if (info.getDangerLevel() != 0 && !ignored.contains(info.getPackageName())) {
                    (info.getDangerLevel() == 2 ? result.virusApps : result.riskApps).add(info);
                }
            }
            scanResult = result;
        }
        return scanResult;
    }

    /** 1 safe, 3 at risk (AppScanner's risk levels). */
    public static void updateSecurityStatus(Context context, int status) {
        prefs(context).edit().putInt("security_status", status).apply();
    }

    /** The first scan takes longest: every app is new to the engine. */
    public static boolean shouldShowDelayHint(Context context) {
        return getLastScanTime(context) == 0;
    }

    public static long getLastScanTime(Context context) {
        return prefs(context).getLong("last_scan_time", 0);
    }

    public static boolean isScanRequired(Context context) {
        // With no scan stored the last time is 0, so the difference is the whole clock time and a
        // scan is required.
        return System.currentTimeMillis() - getLastScanTime(context) > SCAN_INTERVAL;
    }

    /** A white-list change since the last scan makes its result out of date. */
    public static boolean isScanResultStale(Context context) {
        return prefs(context).getBoolean("white_list_changed", false);
    }

    /** "Trojan/Android.SmsSpy.gen" gives "Trojan". */
    public static CharSequence getVirusCategory(String virusName) {
        if (virusName == null) {
            return "";
        }
        int slash = virusName.indexOf('/');
        // Only a slash after the first character splits the name; "Adware" or "/x" come back
        // whole.
        return slash > 0 ? virusName.substring(0, slash) : virusName;
    }

    /** "Trojan/Android.SmsSpy.gen" gives "Android.SmsSpy.gen". */
    public static CharSequence getVirusDisplayName(String virusName) {
        if (virusName == null) {
            return "";
        }
        // With no slash, indexOf gives -1, so the substring starts at 0 and the whole name is
        // returned.
        return virusName.substring(virusName.indexOf('/') + 1);
    }
}
