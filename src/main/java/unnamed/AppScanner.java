/*
 * Compares the apps installed now with the scan rows stored through LitePal and sorts them into
 * new or changed, removed, and unchanged. Only new or changed packages go through AVLEngine. Risky
 * apps from both the stored rows and the fresh scan are collected into scanResult, maliciousCount
 * and riskLevel, and then the database and ScanCache are updated. Callbacks are consulted between
 * these stages, and a stop request returns at once, before any row is deleted or saved. The
 * counters, riskLevel and scanResult are instance state that only reset() clears, so running
 * scan() again without reset() adds to the earlier results.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.cyroza.engine.AVLAppInfo;
import com.cyroza.engine.AVLEngine;
import com.torsavio.security.clean.data.db.model.security.AppScanInfo;
import com.torsavio.security.clean.data.security.virusscan.SecurityScanResult;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.litepal.crud.DataSupport;

/**
 * @decs: app扫描器
 */
public class AppScanner {
    /**
     * Tag used by every Logger call in this class.
     */
    public static final String TAG = "d62";

    /**
     * 各回调返回 1 表示停止扫描
     */
    public interface ScanCallback {

        /**
         * Called after the ignored-package set is read but before classification; stopping here
         * leaves the scanner state and the database untouched.
         */
        int onScanStart();

        /**
         * Receives the three lists filled by classifyApps. By this point, unchanged apps with a
         * nonzero danger level are already in scanResult, but the database has not been touched.
         */
        int onAppsClassified(List<AppScanInfo> addApps, List<AppScanInfo> removeApps, List<AppScanInfo> scannedApps);

        /**
         * Called for each new or changed app just before its engine scan. It is not called for
         * entries whose package name is null.
         */
        int onAppScanning(AppScanInfo scanInfo);

        /**
         * Only called when the engine returned info for the package, after fillScanInfo and
         * addToResult.
         */
        int onAppScanned(AppScanInfo scanInfo);

        /**
         * Its return value is ignored, because nothing is left to stop.
         */
        int onScanFinished();

    }

    /** 上下文 */
    public Context context;
    /** 扫描开始时间；默认为当前系统时间 */
    public long startTime;
    /** 应用列表总数 */
    public int totalCount;
    /** 应用已扫描个数 */
    public int scannedCount;
    /** 病毒应用个数 */
    public int maliciousCount;
    /** 扫描结果风险等级 */
    public int riskLevel;
    /** 扫描结果 */
    public SecurityScanResult scanResult;

    /**
     * Calling reset() here makes a fresh scanner start with zero counts, an empty result and
     * riskLevel 1.
     */
    public AppScanner(Context context) {
        this.context = context;
        reset();
    }

    /**
     * 重置
     */
    public void reset() {
        // startTime is stamped here and not in scan(), so the saved scan record carries the time
        // of the last reset().
        startTime = new Date().getTime();
        totalCount = 0;
        scannedCount = 0;
        maliciousCount = 0;
        scanResult = new SecurityScanResult();
        // riskLevel starts at 1, and updateRiskLevel only ever raises it to 3.
        riskLevel = 1;

        new HashSet<String>();
    }

    @WorkerThread
    public void scan(ScanCallback callback) {
        // Ignored packages are still scanned, counted in totalCount and saved, but are kept out of
        // scanResult and maliciousCount.
        Set<String> ignoredPackages = ScanCache.getIgnoredPackages();
        // 扫描开始回调
        if (callback != null && 1 == callback.onScanStart()) {
            Logger.debug(TAG, "scan need stop.");
            return;
        }
        // 应用分类处理
        List<AppScanInfo> addApps = new LinkedList<>();
        List<AppScanInfo> removeApps = new LinkedList<>();
        List<AppScanInfo> scannedApps = new LinkedList<>();
        classifyApps(addApps, removeApps, scannedApps);
        // Example: 10 unchanged, 2 new and 1 removed app give a totalCount of 12.
        totalCount = addApps.size() + scannedApps.size();
        // Removed apps are not part of totalCount. With nothing to scan the scan still ends
        // normally: rows of uninstalled apps are deleted and onScanFinished is called.
        if (totalCount == 0) {
            Logger.debug(TAG, "total count is 0;");
        }
        // 添加之前已经扫描过的应用
        scannedCount = scannedApps.size();
        for (AppScanInfo scanInfo : scannedApps) {
            // Stored rows with any nonzero danger level go back into the result without being
            // rescanned.
            if (scanInfo.getDangerLevel() != 0 && !ignoredPackages.contains(scanInfo.getPackageName())) {
                addToResult(scanInfo);
            }
        }
        // 分类完成回调
        if (callback != null && 1 == callback.onAppsClassified(addApps, removeApps, scannedApps)) {
            Logger.debug(TAG, "scan need stop.");
            return;
        }

        // 扫描（杀毒）引擎扫描
        for (AppScanInfo scanInfo : addApps) {
            // The count is raised before the null check, so skipped entries still advance
            // progress, and totalCount is reached at the end.
            scannedCount++;

            if (scanInfo.getPackageName() == null) {
                Logger.warn(TAG, "package name is null!");
                continue;
            }
            // 扫描中断检查
            if (callback != null && 1 == callback.onAppScanning(scanInfo)) {
                Logger.debug(TAG, "scan need stop.");
                return;
            }
            // When the engine returns null, the app gets no danger data and no onAppScanned call,
            // but it is still saved below.
            AVLAppInfo avlInfo = AVLEngine.scan(context, scanInfo.getPackageName());

            if (avlInfo != null) {
                fillScanInfo(scanInfo, avlInfo);
                // Freshly scanned apps enter the result only at danger level 1, while stored ones
                // enter at any nonzero level.
                if (scanInfo.getDangerLevel() == 1 && !ignoredPackages.contains(scanInfo.getPackageName())) {
                    addToResult(scanInfo);
                }
                if (callback != null && 1 == callback.onAppScanned(scanInfo)) {
                    Logger.debug(TAG, "scan need stop.");
                    return;
                }
            }
        }

        // 更新数据库
        // 删除失效数据
        for (AppScanInfo info : removeApps) {
            // Deletes run only after every scan finished without a stop. A changed app's old row
            // is removed here and its new info is saved in the next loop.
            info.delete();
        }
        // 更新新增列表
        for (AppScanInfo info : addApps) {
            // Every entry in addApps is saved, including ones with a null package name or a null
            // engine result.
            info.save();
        }

        ScanCache.saveScanRecord(context, startTime, false, maliciousCount, riskLevel);

        ScanCache.saveScanResult(scanResult);
        // 扫描完成回调
        if (callback != null) {
            // Listeners see onScanFinished only after the database rows and the cached record and
            // result are written.
            callback.onScanFinished();
        }
    }

    /**
     * 根据危险等级计数
     *
     * @param dangerLevel
     */
    public final void countDangerLevel(int dangerLevel) {
        // Only level 1 counts as malicious, so a level 2 app lands in virusApps without raising
        // this count.
        if (1 == dangerLevel) {
            maliciousCount++;
        }
    }

    /**
     * 填充扫描信息
     *
     * @param scanInfo
     * @param avlInfo
     */
    public final void fillScanInfo(AppScanInfo scanInfo, AVLAppInfo avlInfo) {
        // The danger level is copied first because whether the virus fields are filled depends on
        // it.
        scanInfo.setDangerLevel(avlInfo.getDangerLevel());
        if (scanInfo.getDangerLevel() != 0) {
            String virusName = avlInfo.getVirusName();
            scanInfo.setVirusName(virusName);

            // The returned array must hold at least three entries. Index 0 becomes the pay
            // description, 1 the pry description and 2 the behavior description, and all three are
            // written only when at least one is non-empty.
            String[] strings = AVLEngine.getDescriptionByVirusName(context, virusName);
            if (strings == null) {
                Logger.warn(TAG, "virus description is null!");
            } else if (TextUtils.isEmpty(strings[0]) &&
                    TextUtils.isEmpty(strings[1]) &&
                    TextUtils.isEmpty(strings[2])) {
                Logger.warn(TAG, "virus description is empty!");
            } else {
                scanInfo.setVirusDescPay(strings[0]);
                scanInfo.setVirusDescPry(strings[1]);
                scanInfo.setVirusDescBehavior(strings[2]);
            }
        }
    }

    /**
     * 添加到扫描结果
     *
     * @param appInfo
     */
    public final void addToResult(AppScanInfo appInfo) {
        // A null entry adds nothing. Otherwise it is counted, listed and applied to riskLevel, in
        // that order.
        if (appInfo == null){
            return;
        }
        //判断危险应用等级
        countDangerLevel(appInfo.getDangerLevel());
        //添加到列表中
        addToResultList(appInfo);
        //更新扫描结果等级
        updateRiskLevel(appInfo.getDangerLevel());
    }

    /**
     * 按危险等级添加到结果列表
     *
     * @param appInfo
     */
    public final void addToResultList(AppScanInfo appInfo) {
        //添加到列表中
        if (appInfo.getDangerLevel() == 2) {
            // Level 2 goes to virusApps, and every other level, including 1, goes to riskApps.
            scanResult.virusApps.add(appInfo);
        } else {
            scanResult.riskApps.add(appInfo);
        }
    }

    /**
     * 根据危险等级更新风险等级
     *
     * @param dangerLevel
     */
    public final void updateRiskLevel(int dangerLevel) {
        // Only danger level 1 changes riskLevel, and it never lowers it.
        if (1 == dangerLevel && riskLevel < 3) {
            riskLevel = 3;
        }
    }

    /**
     * 应用分类处理
     *
     * @param addApps    新增应用
     * @param removeApps 卸载应用
     * @param scannedApps 已扫描应用
     */
    public void classifyApps(List<AppScanInfo> addApps, List<AppScanInfo> removeApps, List<AppScanInfo> scannedApps) {
        // The installed apps are keyed by package name, and the lookups below rely on that.
        Map<String, AppScanInfo> installApps = ScanCache.getInstalledApps(context);
        List<AppScanInfo> cachedApps = DataSupport.findAll(AppScanInfo.class);
        // 已经缓存的数据
        Map<String, AppScanInfo> cachedAppsTable = new HashMap<>();
        // If two stored rows share a package name, the table keeps the last one, but the loop
        // below still classifies both rows.
        for (AppScanInfo info : cachedApps) {
            cachedAppsTable.put(info.getPackageName(), info);
        }
        // 遍历本地库应用
        for (AppScanInfo cachedInfo : cachedApps) {
            AppScanInfo newInstallInfo = installApps.get(cachedInfo.getPackageName());
            // 无该应用，删除扫描结果
            if (newInstallInfo == null) {
                Logger.debug(TAG, "app " + cachedInfo.getPackageName() + " removed.");
                removeApps.add(cachedInfo);
                continue;
            }

            // 应用保持不变
            if (cachedInfo.getVersionCode() == newInstallInfo.getVersionCode() &&
                    cachedInfo.getSignSha1().equals(newInstallInfo.getSignSha1())) {
                scannedApps.add(cachedInfo);
            } else {
                Logger.debug(TAG, "cached app info.versionCode is " + cachedInfo.getVersionCode() +
                        ", install app.versionCode is " + newInstallInfo.getVersionCode());
                Logger.debug(TAG, "cached app info.sha1 is " + cachedInfo.getSignSha1() +
                        ", install app.sha1 is " + newInstallInfo.getSignSha1());
                // 应用信息已变更，删除老缓存，新增缓存
                Logger.debug(TAG, "app " + cachedInfo.getPackageName() + "changed, need rescan.");
                removeApps.add(cachedInfo);
                // A changed app contributes its old row to removeApps and its newly installed info
                // to addApps.
                addApps.add(newInstallInfo);
            }
        }
        // 查找添加的应用
        for (Map.Entry<String, AppScanInfo> entry : installApps.entrySet()) {
            // Changed apps are already in cachedAppsTable, so only packages absent from storage
            // are added here and none is added twice.
            AppScanInfo cachedApp = cachedAppsTable.get(entry.getKey());
            // 缓存中没有，新增应用
            if (cachedApp == null) {
                Logger.debug(TAG, "app " + entry.getKey() + "is new added.");
                addApps.add(entry.getValue());
            }
        }

        Logger.debug(TAG, "not changed apps: " + scannedApps.size());
        Logger.debug(TAG, "new apps: " + addApps.size());
        Logger.debug(TAG, "removed apps: " + removeApps.size());
    }

    public int getMaliciousCount() {
        return maliciousCount;
    }

    /**
     * Read from onAppScanning, this gives the current app's 1-based position out of totalCount.
     */
    public int getScannedCount() {
        return scannedCount;
    }


    public SecurityScanResult getScanResult() {
        return scanResult;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
