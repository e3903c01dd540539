/*
 * Checks the app manager's listing rules on packages installed into Robolectric's package manager.
 * The first test exercises the usage filter directly: after prepare, accept keeps only packages
 * that have usage stats, and the same object orders entries by most recent use; the test also
 * probes filterFor's mode codes. The second test drives AppManagerActivity through switching to
 * user apps, reading the bound rows, opening the detail dialog and page, and uninstalling a
 * checked app by playing the system's part itself.
 */
package unnamed;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import android.app.Activity;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.appmanager.AppDetailActivity;
import com.torsavio.security.clean.ui.appmanager.AppManagerActivity;
import com.torsavio.security.clean.ui.appmanager.holder.AppInfoViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.text.DateFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app manager's filter and sort rules. */
@RunWith(RobolectricTestRunner.class)
public class AppListAdapterTest {
    private Application app;

    /**
     * Every package gets version name 2.1, which the detail intent later carries, and the system
     * flag decides whether the user-apps mode keeps it.
     */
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
        // Notes was last used 60 s ago and Maps 10 s ago; Unused gets no stats at all and is
        // rejected.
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
        // Used as a comparator, the filter puts Maps first, since it was used 50 s after Notes,
        // even though it was added second.
        entries.sort(usage);
        assertEquals("com.example.maps", entries.get(0).appInfo.packageName);

        // Mode 3 keeps a user app, mode 1 rejects it, and mode 2 returns no filter object at all.
        assertTrue(AppListAdapter.filterFor(3).accept(notes));
        assertFalse(AppListAdapter.filterFor(1).accept(notes));
        assertNull(AppListAdapter.filterFor(2));
    }

    /** The screen lists the chosen kind of apps by label with date and size, keeps the choice, opens the detail and uninstalls the checked app through the system. */
    @Test
    public void appManagerListsShowsDetailAndUninstalls() throws Exception {
        app = RuntimeEnvironment.getApplication();
        install("com.example.notes", "Notes", false, 0);
        install("com.example.maps", "Maps", false, 0);
        install("com.example.settings", "Settings", true, 0);
        // Every installed app gets 3,000,000 code bytes and 2,000,000 data bytes, so each row
        // should show their sum, 5,000,000 bytes, as 5.00 MB.
        StorageStatsManager ssm = app.getSystemService(StorageStatsManager.class);
        for (ApplicationInfo info : app.getPackageManager().getInstalledApplications(0)) {
            StorageStats stats = new StorageStats();
            stats.codeBytes = 3_000_000;
            stats.dataBytes = 2_000_000;
            shadowOf(ssm).addStorageStats(StorageManager.UUID_DEFAULT, info.packageName, Process.myUserHandle(), stats);
        }
        AppManagerActivity a = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.app_list);
        // Under the default mode only one installed package is listed.
        await(() -> list.getAdapter().getItemCount() == 1);
        // The user-apps menu item stores mode 3, after which the list holds the two non-system
        // apps.
        shadowOf(a).clickMenuItem(R.id.menu_user);
        assertEquals(3, AppSettings.getInstance().getInt("settings_filter_mode", 1));
        await(() -> list.getAdapter().getItemCount() == 2);
        // RecyclerView creates and binds view holders only during layout, so it is measured and
        // laid out at phone size before holders are looked up.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The size text can fill in after the row is bound, so the test polls for it.
        await(() -> "5.00 MB".equals(((AppInfoViewHolder) list.findViewHolderForAdapterPosition(0)).mSize.getText().toString()));
        AppInfoViewHolder maps = (AppInfoViewHolder) list.findViewHolderForAdapterPosition(0);
        // Rows are ordered by label, putting Maps ahead of Notes.
        assertEquals("Maps", maps.mTitle.getText().toString());
        // firstInstallTime 0 renders as the epoch date in the default locale's date format.
        assertEquals(DateFormat.getDateInstance().format(new Date(0)), maps.mDate.getText().toString());
        assertEquals("Notes", ((AppInfoViewHolder) list.findViewHolderForAdapterPosition(1)).mTitle.getText().toString());

        // Clicking a row shows a dialog whose positive button opens the detail page for that app,
        // with its version in the intent.
        maps.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog detail = (AlertDialog) ShadowDialog.getLatestDialog();
        detail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("2.1", open.getStringExtra("app_version"));
        AppDetailActivity page = Robolectric.buildActivity(AppDetailActivity.class, open).setup().get();
        assertEquals("Package: com.example.maps", ((TextView) page.findViewById(R.id.app_package)).getText().toString());
        // The detail page's button starts an activity for result aimed at the package URI.
        page.fab.performClick();
        assertEquals("package:com.example.maps", shadowOf(page).getNextStartedActivityForResult().intent.getDataString());

        // Uninstall stays disabled until a row is checked.
        assertFalse(a.unInstallBtn.isEnabled());
        maps.checkBox.performClick();
        assertTrue(a.unInstallBtn.isEnabled());
        a.unInstallBtn.performClick();
        ShadowActivity.IntentForResult uninstall = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.intent.getAction());
        assertEquals("package:com.example.maps", uninstall.intent.getDataString());
        // The test plays the system's part: it removes the package, announces the removal, then
        // returns RESULT_OK, after which the list drops to one row and the app is no longer stored
        // as selected.
        shadowOf(app.getPackageManager()).deletePackage("com.example.maps");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")));
        shadowOf(a).receiveResult(uninstall.intent, Activity.RESULT_OK, null);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(SelectedAppsStore.getInstance(app).isSelected("com.example.maps"));
    }

    /**
     * Polls up to 500 times 10 ms apart, running main-looper work between checks, and fails if the
     * condition still does not hold.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
