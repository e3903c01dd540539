/*
 * One shared instance keeps at most one overlay. lockApp creates LockScreenView and adds it to the
 * window manager on first use; later calls only point it at another package and refresh it.
 * dismiss removes the view, so the next lockApp builds a new one. isRunning scans the running
 * services for the class named by BootStarter.STAY_SERVICE, and isAvailable tells whether overlays
 * may be drawn.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.torsavio.security.clean.R;

/**
 * Keeps the resident service running and shows the overlay lock screen (LockScreenView) over a
 * protected app.
 */
public class LockService {
    public static final LockService instance = new LockService();
    public WindowManager windowManager;
    public LockScreenView lockView;

    public static LockService getInstance() {
        return instance;
    }

    public boolean isRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (BootStarter.STAY_SERVICE.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void start(Context context) {
        new BootStarter().start(context);
    }

    /** This app itself is never locked. */
    public boolean isExcludedPackage(String packageName) {
        // Compares against the package of the generated R class.
        return R.class.getPackage().getName().equals(packageName);
    }

    public boolean isAvailable(Context context) {
        // Before Android 6.0 the overlay permission needs no runtime check, so only later versions
        // ask Settings.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public void lockApp(Context context, String packageName) {
        if (lockView == null) {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            lockView = new LockScreenView(context.getApplicationContext());
            lockView.setParams(params);
            windowManager.addView(lockView, params);
        }
        // Runs for both a new view and a reused one, so a second lockApp for another package
        // retargets the same overlay.
        lockView.setPackageName(packageName);
        lockView.refresh();
    }

    public void dismiss() {
        if (lockView != null) {
            windowManager.removeView(lockView);
            lockView = null;
        }
    }
}
