/*
 * Handles a wake-up from the push SDK by starting the component whose class name is stored in
 * preferences. startAwakeComponent builds an explicit intent for that class.
 * resolveAwakeComponentType then asks the package manager whether the intent resolves to an
 * activity or a service, and that answer picks startActivity or a foreground-service start.
 */
package com.torsavio.jpush;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import cn.jpush.android.service.WakedResultReceiver;

import java.util.List;

import unnamed.Logger;
import unnamed.PreferenceHelper;

public class MyWakedResultReceiver extends WakedResultReceiver {

    /**
     * Returns Activity's class name if the intent resolves to an activity in this package,
     * otherwise Service's if it resolves to a service, otherwise null. Any exception also yields
     * null, and the intent's package is set in place.
     */
    public final String resolveAwakeComponentType(Context mContext, Intent intent) {
        String resultType = null;
        try {
            intent.setPackage(mContext.getPackageName());
            PackageManager pmActivity = mContext.getPackageManager();
            List<ResolveInfo> activities = pmActivity.queryIntentActivities(intent, 0);
            if (null != activities && !activities.isEmpty()) {
                resultType = Activity.class.getName();
            } else {
                PackageManager pmService = mContext.getPackageManager();
                List<ResolveInfo> resolveServices = pmService.queryIntentServices(intent, 0);
                if (null != resolveServices && !resolveServices.isEmpty()) {
                    resultType = Service.class.getName();
                }
            }
        } catch (Exception e) {

        }
        return resultType;
    }

    public final void startAwakeComponent(Context mContext) {
        try {
            // A missing stored name makes Class.forName fail, and the catch below only logs that
            // failure.
            String name = PreferenceHelper.getInstance().getString("pref_awake_classname", null);
            Class cls = Class.forName(name);
            Intent intent = new Intent(mContext, cls);
            intent.setAction("action_awake_from_jiguang");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String awakeType = resolveAwakeComponentType(mContext, intent);
            if (TextUtils.equals(awakeType, Service.class.getName())) {
                // Services are started as foreground services, and when the type is null nothing
                // is started.
                ContextCompat.startForegroundService(mContext, intent);
            } else if (TextUtils.equals(awakeType, Activity.class.getName())) {
                mContext.startActivity(intent);
            }

            Logger.info("jpush", "start awake type : " + awakeType + " , cls : " + name);
        } catch (Exception | Error e) {
            Logger.error("jpush", "error : " + e);
        }
    }


    @Override
    public void onWake(Context context, int type) {
        super.onWake(context, type);
        startAwakeComponent(context);
    }
}
