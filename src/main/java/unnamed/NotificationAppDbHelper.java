/*
 * Merges the stored NotificationAppInfo rows with the installed packages. getAllApps returns every
 * stored row first, then creates, saves and appends a row for each installed package that has none
 * yet, leaving out this app itself. The second constructor argument of a new row comes from
 * ApplicationInfo.FLAG_SYSTEM.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.torsavio.security.clean.data.db.model.notificationcleaner.NotificationAppInfo;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The per-app rows of the notification-clean settings. Installed apps that have no row yet get
 * one, system apps on the white list.
 */
public class NotificationAppDbHelper {
    private final Context context;

    public NotificationAppDbHelper(Context context) {
        // The application context, so holding it does not keep an Activity alive.
        this.context = context.getApplicationContext();
    }

    public List<NotificationAppInfo> getAllApps() {
        List<NotificationAppInfo> apps = new ArrayList<>(DataSupport.findAll(NotificationAppInfo.class));
        Set<String> known = new HashSet<>();
        // Package names already stored; they are skipped below, so a second call creates no
        // duplicate rows.
        for (NotificationAppInfo app : apps) known.add(app.getPackageName());
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (known.contains(info.packageName) || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            // The bitmask test gives true only when the FLAG_SYSTEM bit is set in flags.
            NotificationAppInfo app = new NotificationAppInfo(info.packageName,
                    (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
            app.setAppName(String.valueOf(info.loadLabel(pm)));
            app.save();
            apps.add(app);
        }
        return apps;
    }
}
