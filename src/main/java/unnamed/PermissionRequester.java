/*
 * onStart collects the storage permissions, plus POST_NOTIFICATIONS from API 33, and requests only
 * those not yet granted, in one request under REQUEST_CODE. The static asked flag limits this to
 * once per process. The activity must forward its onRequestPermissionsResult here, which reports
 * one statistic event: denied if any result is not granted, otherwise granted.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Asks once per process for the runtime permissions the scans and the notification panel need. */
public class PermissionRequester {
    public static final int REQUEST_CODE = 100;
    public static boolean asked;

    public static void onStart(Activity activity) {
        // Before API 23 permissions are granted at install, so nothing is asked.
        if (asked || Build.VERSION.SDK_INT < 23) return;
        List<String> missing = new ArrayList<>();
        List<String> wanted = new ArrayList<>();
        wanted.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        wanted.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= 33) wanted.add(Manifest.permission.POST_NOTIFICATIONS);
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Set even when nothing is missing, so later onStart calls do not check again in this
        // process.
        asked = true;
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        // Results from other requests of the activity are ignored.
        if (requestCode != REQUEST_CODE) return;
        for (int result : grantResults) {
            // The first denial reports and returns, so each result callback reports one event.
            if (result != PackageManager.PERMISSION_GRANTED) {
                StatisticReporter.reportEvent(activity, "permission_denied");
                return;
            }
        }
        StatisticReporter.reportEvent(activity, "permission_granted");
    }
}
