/*
 * Requests both storage permissions together when either of them is missing.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Asks for the storage access the vault needs to move media files. */
public class PrivacyGuard {
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void init(Activity activity) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Asks for the whole array with request code 0, so one dialog round covers both;
                // returning stops a second request for the next missing permission.
                ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
                return;
            }
        }
    }
}
