package unnamed;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.torsavio.security.clean.SecurityApp;

/** Start-up work of the main process: WorkManager, whose provider the manifest does not merge. */
public class StartupTasks {
    public static void run() {
        try {
            WorkManager.initialize(SecurityApp.getContext(), new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
        }
    }
}
