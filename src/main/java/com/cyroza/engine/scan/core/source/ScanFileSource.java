/*
 * Lists the installed packages, keeps those with an APK path that pass the system-app check, then
 * offers each one to the finder as a ScanRequest. The finder gets the total first, a percentage
 * after each accepted request, and onFinished at the end, even when it stopped the reading early.
 */
package com.cyroza.engine.scan.core.source;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cyroza.engine.context.EngineContext;
import com.cyroza.engine.scan.core.ScanRequest;

import java.util.ArrayList;
import java.util.List;

/** The APKs of the installed apps, system apps included only when asked. */
public class ScanFileSource implements ScanDataSource {
    private final EngineContext context;
    private final boolean includeSystem;

    public ScanFileSource(EngineContext context, boolean includeSystem) {
        this.context = context;
        this.includeSystem = includeSystem;
    }

    @Override
    public void read(ScanDataFinder finder) {
        List<PackageInfo> apps = new ArrayList<>();
        // GET_PERMISSIONS fills requestedPermissions, which Android leaves null for an app that
        // requests none.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if (info.applicationInfo != null && info.applicationInfo.sourceDir != null
                    && (includeSystem || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)) {
                apps.add(info);
            }
        }
        finder.setTotal(apps.size());
        for (int i = 0; i < apps.size(); i++) {
            PackageInfo info = apps.get(i);
            if (!finder.accept(new ScanRequest(info.applicationInfo.sourceDir, info.packageName, info.requestedPermissions))) {
                break;
            }
            // The percentage is an integer: with 3 apps it reports 33, 66, then 100. With no apps
            // the loop never runs, so there is no division by zero.
            finder.onProgress((i + 1) * 100 / apps.size());
        }
        finder.onFinished();
    }
}
