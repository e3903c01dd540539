package com.torsavio.security.clean.ui.appsListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.torsavio.security.clean.ui.appsListener.ui.CommonDialogActivity;

/**
 * Hears installs and removals (StayService registers it) and opens CommonDialogActivity: the
 * install prompt with the new app's label, or, for a removal that is not part of an update, the
 * uninstall prompt with the package name (its label is gone with it).
 */
public class AppsListenerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (packageName == null) return;
        String dialogType;
        String appName = packageName;
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            dialogType = "dialog_type_install";
            try {
                PackageManager pm = context.getPackageManager();
                appName = pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString();
            } catch (PackageManager.NameNotFoundException e) {
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            dialogType = "dialog_type_uninstall";
        } else {
            return;
        }
        context.startActivity(new Intent(context, CommonDialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("extra_dialog_type", dialogType).putExtra("extra_app_name", appName));
    }
}
