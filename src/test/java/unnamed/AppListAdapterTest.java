package unnamed;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app manager's filter and sort rules. */
@RunWith(RobolectricTestRunner.class)
public class AppListAdapterTest {
    private Application app;

    private ApplicationInfo install(String pkg, String label, boolean system, long installed) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "2.1";
        info.firstInstallTime = installed;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
        return info.applicationInfo;
    }

    @Test
    public void usageModeKeepsUsedAppsMostRecentFirst() {
        app = RuntimeEnvironment.getApplication();
        ApplicationInfo notes = install("com.example.notes", "Notes", false, 0);
        ApplicationInfo maps = install("com.example.maps", "Maps", false, 0);
        ApplicationInfo unused = install("com.example.unused", "Unused", false, 0);
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.notes").setFirstTimeStamp(now - 90_000).setLastTimeStamp(now)
                .setLastTimeUsed(now - 60_000).build());
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.maps").setFirstTimeStamp(now - 90_000).setLastTimeStamp(now)
                .setLastTimeUsed(now - 10_000).build());
        AppListAdapter.UsageFilter usage = new AppListAdapter.UsageFilter(app);
        usage.prepare();
        assertTrue(usage.accept(notes));
        assertTrue(usage.accept(maps));
        assertFalse(usage.accept(unused));
        List<AppEntry> entries = new ArrayList<>(Arrays.asList(new AppEntry(app, notes, 1), new AppEntry(app, maps, 2)));
        entries.sort(usage);
        assertEquals("com.example.maps", entries.get(0).appInfo.packageName);

        assertTrue(AppListAdapter.filterFor(3).accept(notes));
        assertFalse(AppListAdapter.filterFor(1).accept(notes));
        assertNull(AppListAdapter.filterFor(2));
    }
}
