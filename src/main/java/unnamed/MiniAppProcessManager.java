/*
 * killAllProcess lists this app's running processes through ActivityManager and kills those whose
 * names start with the package name followed by ":miniapp".
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.tt.miniapphost.AppbrandContext;

/** Ends the app's mini-app processes (those named package:miniapp...), so they restart on new libraries. */
public class MiniAppProcessManager {
    private static final MiniAppProcessManager INSTANCE = new MiniAppProcessManager();

    public static MiniAppProcessManager getInstance() {
        return INSTANCE;
    }

    public void killAllProcess() {
        Context context = AppbrandContext.getInst().getApplicationContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns quietly when the system service or the process list is unavailable.
        if (am == null || am.getRunningAppProcesses() == null) return;
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            // The calling process is skipped, so it doesn't kill itself before the loop finishes.
            if (info.processName.startsWith(context.getPackageName() + ":miniapp") && info.pid != Process.myPid()) {
                Process.killProcess(info.pid);
            }
        }
    }
}
