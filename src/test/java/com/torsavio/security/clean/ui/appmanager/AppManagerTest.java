package com.torsavio.security.clean.ui.appmanager;

import android.app.Activity;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppEntry;
import unnamed.AppListAdapter;
import unnamed.AppSettings;
import unnamed.SelectedAppsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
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

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static List<String> labels(RecyclerView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            labels.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.app_name)).getText().toString());
        }
        return labels;
    }

    @Test
    public void listsAppsWithSizeAndDateFiltersAndUninstallsTheSelected() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppSettings.getInstance().init(app);
        install("com.example.notes", "Notes", false, 1_600_000_000_000L);
        install("com.example.maps", "Maps", false, 1_600_000_000_000L);
        install("com.example.phone", "Phone", true, 1_500_000_000_000L);
        StorageStats stats = new StorageStats();
        stats.codeBytes = 3_000_000;
        stats.dataBytes = 2_000_000;
        stats.cacheBytes = 1_000_000;
        shadowOf(app.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, "com.example.notes", Process.myUserHandle(), stats);
        AppSettings.getInstance().setInt("settings_filter_mode", 3);

        AppManagerActivity a = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.app_list);
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(Arrays.asList("Maps", "Notes"), labels(list));
        RecyclerView.ViewHolder notes = list.findViewHolderForAdapterPosition(1);
        TextView size = notes.itemView.findViewById(R.id.size);
        await(() -> {
            list.getAdapter().onBindViewHolder((com.torsavio.security.clean.ui.appmanager.holder.AppInfoViewHolder) notes, 1);
            return size.getText().toString().contains("6");
        });
        assertEquals(android.text.format.Formatter.formatFileSize(app, 6_000_000), size.getText().toString());
        assertEquals(java.text.DateFormat.getDateInstance().format(new java.util.Date(1_600_000_000_000L)),
                ((TextView) notes.itemView.findViewById(R.id.date)).getText().toString());

        shadowOf(a).clickMenuItem(R.id.menu_system);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, AppSettings.getInstance().getInt("settings_filter_mode", 0));

        shadowOf(a).clickMenuItem(R.id.menu_user);
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.check_box).performClick();
        assertTrue(a.unInstallBtn.isEnabled());
        a.unInstallBtn.performClick();
        Intent uninstall = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.example.notes", uninstall.getDataString());
        shadowOf(a).receiveResult(uninstall, Activity.RESULT_OK, null);
        assertTrue(SelectedAppsStore.getInstance(app).getSelected().isEmpty());
        a.updateUninstallButton();
        assertFalse(a.unInstallBtn.isEnabled());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("AppManagerActivity");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("com.example.notes", detail.getStringExtra("app_package_name"));
        AppDetailActivity d = Robolectric.buildActivity(AppDetailActivity.class, detail).setup().get();
        assertEquals("Notes", ((TextView) d.findViewById(R.id.app_name)).getText().toString());
        assertEquals("2.1", ((TextView) d.findViewById(R.id.app_version)).getText().toString());
        d.fab.performClick();
        assertEquals("package:com.example.notes", shadowOf(d).getNextStartedActivityForResult().intent.getDataString());
    }

    @Test
    public void usageModeKeepsUsedAppsMostRecentFirst() {
        app = RuntimeEnvironment.getApplication();
        ApplicationInfo notes = install("com.example.notes", "Notes", false, 0);
        ApplicationInfo maps = install("com.example.maps", "Maps", false, 0);
        ApplicationInfo idle = install("com.example.idle", "Idle", false, 0);
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.notes").setFirstTimeStamp(now - 90_000).setLastTimeStamp(now)
                .setLastTimeUsed(now - 60_000).build());
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.maps").setFirstTimeStamp(now - 90_000).setLastTimeStamp(now)
                .setLastTimeUsed(now - 10_000).build());
        AppListAdapter.UsageFilter usage = new AppListAdapter.UsageFilter(app);
        usage.prepare();
        assertTrue(usage.accept(notes));
        assertTrue(usage.accept(maps));
        assertFalse(usage.accept(idle));
        List<AppEntry> entries = new ArrayList<>(Arrays.asList(new AppEntry(app, notes, 1), new AppEntry(app, maps, 2)));
        entries.sort(usage);
        assertEquals("com.example.maps", entries.get(0).appInfo.packageName);

        assertTrue(AppListAdapter.filterFor(3).accept(notes));
        assertFalse(AppListAdapter.filterFor(1).accept(notes));
        assertEquals(null, AppListAdapter.filterFor(2));
    }
}
