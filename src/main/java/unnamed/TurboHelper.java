package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Keeps the main screen; the remote switch main_move_task_back keeps the app in the background instead of closing it. */
public class TurboHelper {
    public static WeakReference<Activity> mainActivity;

    public static void attach(Activity activity) {
        mainActivity = new WeakReference<>(activity);
    }

    public static void detach(Activity activity) {
        if (mainActivity != null && mainActivity.get() == activity) {
            mainActivity = null;
        }
    }

    public static boolean shouldMoveTaskToBack() {
        return ConfigManager.getBooleanConfigOrDefault("main_move_task_back", false);
    }
}
