/*
 * Launched as an activity, it reads a component class name saved in preferences, works out whether
 * that class is an activity or a service declared in this package, and starts it with a dedicated
 * awake action. onCreate first hands the activity to the push SDK's service manager and then runs
 * awakeFromPush. isAppProcessRunning only feeds the log line, and any failure is caught and logged
 * rather than thrown.
 */
package com.ixlevia.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.igexin.sdk.GTServiceManager;

import java.util.List;

import unnamed.Logger;
import unnamed.PreferenceHelper;

public class AWakeActivity extends Activity {

    /**
     * True only when a running process has exactly the package name, which is the default process,
     * so a secondary process named like "pkg:push" does not match. Any exception, including one
     * from a null process list, leaves the result false.
     */
    public final boolean isAppProcessRunning() {
        boolean isAppRun = false;
        try {
            String packageName = getPackageName();
            ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfos;
            if (am != null) {
                processInfos = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                    if (TextUtils.equals(info.processName, packageName)) {
                        isAppRun = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            //ignore
        }
        return isAppRun;
    }

    /**
     * Restricts the intent to this package, then asks the package manager for matching activities
     * before services, so a class matched as both is reported as an activity. Null means nothing
     * matched.
     */
    public final String resolveAwakeComponentType(Intent intentAwake) {
        intentAwake.setPackage(getPackageName());
        List<ResolveInfo> acts = getPackageManager().queryIntentActivities(intentAwake, 0);
        if (acts != null && !acts.isEmpty()) {
            return Activity.class.getName();
        }
        List<ResolveInfo> services = getPackageManager().queryIntentServices(intentAwake, 0);
        if (services != null && !services.isEmpty()) {
            return Service.class.getName();
        }
        return null;
    }

    public final void awakeFromPush() {
        try {
            // If no name is stored, the null reaches Class.forName, which throws; the catch below
            // logs it and nothing is started.
            String classname = PreferenceHelper.getInstance().getString("pref_awake_classname", null);
            Class<?> cls = Class.forName(classname);
            boolean alive = isAppProcessRunning();
            Intent intentAwake = new Intent(this, cls);
            intentAwake.setAction("action_awake_from_getui");
            intentAwake.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String typeName = resolveAwakeComponentType(intentAwake);
            if (TextUtils.equals(typeName, Service.class.getName())) {
                ContextCompat.startForegroundService(this, intentAwake);
            } else if (TextUtils.equals(typeName, Activity.class.getName())) {
                startActivity(intentAwake);
            }
            Logger.info("push", "start awake type : " + typeName + " , cls : " + classname + " , main process alive : " + alive);
        } catch (Exception | Error e) {
            Logger.error("push", "error : " + e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GTServiceManager.getInstance().onActivityCreate(this);
        awakeFromPush();
    }
}
