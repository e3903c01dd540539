package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.torsavio.security.clean.ui.applock.databases.bean.CommLockInfo;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lock list, one CommLockInfo row per launchable app, kept in the database and in memory.
 */
public class AppLockManager {
    public static AppLockManager instance;
    public Map<String, CommLockInfo> rows;

    public static synchronized AppLockManager getInstance() {
        if (instance == null) {
            instance = new AppLockManager();
        }
        return instance;
    }

    public synchronized Map<String, CommLockInfo> rows() {
        if (rows == null) {
            rows = new HashMap<>();
            for (CommLockInfo info : DataSupport.findAll(CommLockInfo.class)) {
                rows.put(info.packageName, info);
            }
        }
        return rows;
    }

    /**
     * Brings the list up to date with the launchable apps (new apps start unprotected, rows of
     * removed apps go) and returns it, protected apps first, then by label.
     */
    public synchronized List<CommLockInfo> syncApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Map<String, CommLockInfo> old = new HashMap<>(rows());
        List<CommLockInfo> result = new ArrayList<>();
        for (ResolveInfo resolve : pm.queryIntentActivities(launcher, 0)) {
            String pkg = resolve.activityInfo.packageName;
            if (pkg.equals(context.getPackageName())) {
                continue;
            }
            CommLockInfo info = old.remove(pkg);
            if (info == null) {
                if (rows.containsKey(pkg)) {
                    continue;
                }
                info = new CommLockInfo();
                info.packageName = pkg;
                info.save();
                rows.put(pkg, info);
            }
            info.appInfo = resolve.activityInfo.applicationInfo;
            result.add(info);
        }
        for (CommLockInfo gone : old.values()) {
            gone.delete();
            rows.remove(gone.packageName);
        }
        Collections.sort(result, (a, b) -> a.setUnLock != b.setUnLock ? (a.setUnLock ? 1 : -1)
                : String.valueOf(pm.getApplicationLabel(a.appInfo)).compareToIgnoreCase(String.valueOf(pm.getApplicationLabel(b.appInfo))));
        return result;
    }

    public synchronized void update(String packageName, Boolean setUnLock, Boolean locked) {
        CommLockInfo info = rows().get(packageName);
        if (info == null) {
            return;
        }
        if (setUnLock != null) info.setUnLock = setUnLock;
        if (locked != null) info.locked = locked;
        info.save();
    }

    public void setUnLockState(String packageName, boolean unprotected) {
        update(packageName, unprotected, null);
    }

    /** The lock screen shows the next time the app comes to the front. */
    public void lockPackage(String packageName) {
        update(packageName, null, true);
    }

    /** The app stays open until it is locked again. */
    public void unlockPackage(String packageName) {
        update(packageName, null, false);
    }

    /** True unless the app is in the lock list and protected. */
    public synchronized boolean isUnlocked(String packageName) {
        CommLockInfo info = rows().get(packageName);
        return info == null || info.setUnLock;
    }

    public synchronized boolean needsLock(String packageName) {
        CommLockInfo info = rows().get(packageName);
        return info != null && !info.setUnLock && info.locked;
    }
}
