package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Asks the system to uninstall a package; the result comes back under REQUEST_CODE. */
public class UninstallLauncher {
    public static final int REQUEST_CODE = 4301;

    public static void uninstall(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.parse("package:" + packageName));
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
