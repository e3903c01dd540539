/*
 * Robolectric tests that drive the app's core screens through real views and check where each
 * click or system event leads, mostly by popping started intents from the activity or application
 * shadow queues. Settings, the permission and junk guides, the privacy and logout dialogs, the
 * package install and removal prompts and the tools tab each get one test. Before each test
 * ButterKnife's shared static click flag is switched back on. The two guide tests grant usage
 * access partway through with the AppOps shadow, then feed the return intent back with newIntent
 * and check that the guide ends with RESULT_OK and finishes.
 */
package com.torsavio.security.clean.core;

import android.app.Activity;
import android.app.Application;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.preference.PreferenceFragmentCompat;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.data.permissionguide.PermissionGuideInfo;
import com.torsavio.security.clean.service.StayService;
import com.torsavio.security.clean.ui.appsListener.ui.CommonDialogActivity;
import com.torsavio.security.clean.ui.main.HotToolActivity;
import com.torsavio.security.clean.ui.main.dialog.LogoutDialog;
import com.torsavio.security.clean.ui.junkclean.JunkCleanActivity;
import com.torsavio.security.clean.ui.permissionguide.AppUsgGuideWindowActivity;
import com.torsavio.security.clean.ui.permissionguide.JunkGuideActivity;
import com.torsavio.security.clean.ui.permissionguide.PermissionGuideActivity;
import com.torsavio.security.clean.ui.scan.scanwhitelist.ScanWhiteListActivity;
import com.torsavio.security.clean.ui.settings.AboutActivity;
import com.torsavio.security.clean.ui.settings.SettingsActivity;
import com.torsavio.security.clean.ui.settings.UserPrivacyActivity;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppSettings;
import unnamed.CleaningToolsTest;
import unnamed.PrivacyDialog;
import unnamed.PrivacyDialogListener;
import unnamed.PrivacyManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoreScreensTest {

    /**
     * ButterKnife's DebouncingOnClickListener keeps one static flag that a click clears and a
     * runnable posted to the main looper sets again, so until the looper runs that runnable every
     * later click is dropped; setting it by reflection before every test keeps one test's click
     * from blocking the next.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Changes two list preferences the way a user pick would, then follows the white list, about
     * and privacy policy links one screen at a time.
     */
    @Test
    public void settingsWriteTheValuesTheAppReadsAndOpenAboutAndPolicy() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentByTag("MySettingFragment");
        ListPreference unit = fragment.findPreference("temp_unit");
        // setValue alone does not call the OnPreferenceChangeListener, so the listener is called
        // first, as a Preference does for a user choice, and the value is stored only if it
        // accepts; the two assertions then read what that change put into AppSettings.
        if (unit.callChangeListener("℉")) unit.setValue("℉");
        ListPreference level = fragment.findPreference("shake_level_setting");
        if (level.callChangeListener("2")) level.setValue("2");
        assertEquals("℉", AppSettings.getInstance().getTempUnit());
        assertEquals("2", AppSettings.getInstance().getShakeLevel());

        fragment.findPreference("scan_white_list").performClick();
        // getNextStartedActivity pops the queue, so each check sees only the intent started by the
        // click just before it.
        assertEquals(ScanWhiteListActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        fragment.findPreference("about").performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // AboutActivity is built from the exact intent the click produced, so any extras the
        // settings screen added reach the about screen.
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        aboutScreen.findViewById(R.id.tv_privacyPolicy).performClick();
        assertEquals(UserPrivacyActivity.class.getName(), shadowOf(aboutScreen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The system's usage-access screen, as a device has it. */
    private static void resolveUsageAccessSettings() {
        Intent usage = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "UsageAccess";
        // Robolectric's package manager resolves no intent by default; registering this entry lets
        // the usage-access action resolve to a settings activity as it would on a device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(usage, info);
    }

    /**
     * The enable button opens usage-access settings and a hint window follows; once the
     * usage-stats op reads as allowed the guide starts itself again, and delivering that intent
     * makes it set RESULT_OK and finish.
     */
    @Test
    public void permissionGuideOpensSettingsShowsTheHintAndComesBackOnGrant() throws Exception {
        resolveUsageAccessSettings();

        // The four PermissionGuideInfo values are passed as they are; the first check reads the
        // top text the guide shows for them.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PermissionGuideActivity.class)
                .putExtra("permission_guide_info", new PermissionGuideInfo(1, 1, 1, 0));
        ActivityController<PermissionGuideActivity> controller = Robolectric.buildActivity(PermissionGuideActivity.class, start).setup();
        PermissionGuideActivity guide = controller.get();
        assertEquals(guide.getString(R.string.guide_0_top_1), ((TextView) guide.findViewById(R.id.tv_diy_scan_top_1)).getText().toString());

        guide.findViewById(R.id.btn_permission_enable).performClick();
        ShadowActivity shadow = shadowOf(guide);
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadow.getNextStartedActivity().getAction());
        // No scheduler is replaced in this test, so it waits 700 ms of wall time and then drains
        // the main looper so the delayed launch of the hint window can run.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppUsgGuideWindowActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        AppOpsManager ops = (AppOpsManager) guide.getSystemService(AppOpsManager.class);
        // The guide's return is expected only after this change of the usage-stats op to
        // MODE_ALLOWED for this app's uid and package.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), guide.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Intent back = null;
        // The queue is polled up to 20 times with 100 ms sleeps, about 2 s in all, without
        // draining the main looper; if nothing arrives, back stays null and the next line fails
        // with a NullPointerException.
        for (int i = 0; i < 20 && back == null; i++) {
            Thread.sleep(100);
            back = shadow.getNextStartedActivity();
        }
        assertEquals(PermissionGuideActivity.class.getName(), back.getComponent().getClassName());
        // Handing the return intent to onNewIntent is what leads the guide to set RESULT_OK and
        // finish.
        controller.newIntent(back);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void junkGuideOpensUsageAccessWatchesForTheGrantAndGoesOnToJunkClean() {
        // The computation scheduler is replaced by a virtual clock, so the guide's delay and its
        // watch for the grant advance only when advanceTimeBy moves it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        resolveUsageAccessSettings();
        AppOpsManager ops = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Usage access starts denied, so the button sends the user to settings.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), pkg, AppOpsManager.MODE_IGNORED);

        ActivityController<JunkGuideActivity> controller = Robolectric.buildActivity(JunkGuideActivity.class).setup();
        JunkGuideActivity guide = controller.get();
        guide.findViewById(R.id.request_allow_btn).performClick();
        ShadowActivity shadow = shadowOf(guide);
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadow.getNextStartedActivity().getAction());
        // 500 virtual ms lets the delayed hint-window step run, and the main looper is then
        // drained to carry out what it posted there.
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppUsgGuideWindowActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), pkg, AppOpsManager.MODE_ALLOWED);
        // Another 200 virtual ms lets the watch see MODE_ALLOWED and start JunkGuideActivity
        // again, with no wall-time waiting as the permission guide test needed.
        clock.advanceTimeBy(200, TimeUnit.MILLISECONDS);
        Intent back = shadow.getNextStartedActivity();
        assertEquals(JunkGuideActivity.class.getName(), back.getComponent().getClassName());
        controller.newIntent(back);
        // On return the guide goes on to JunkCleanActivity, then sets RESULT_OK and finishes.
        assertEquals(JunkCleanActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(guide.isFinishing());
        // Puts the default schedulers back so later tests do not run on the virtual clock.
        RxJavaPlugins.reset();
    }

    /**
     * The first-launch time is already set because the application started before the test body;
     * agreement starts false and is expected only from tapping agree in PrivacyDialog.
     */
    @Test
    public void appStartRecordsTheFirstLaunchAndTheAgreementComesFromThePrivacyDialog() {
        assertTrue(AppSettings.getInstance().getFirstLaunch() > 0);
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertFalse(PrivacyManager.getInstance(host).isAgreed());
        // A one-element array lets the anonymous listener record the callback.
        boolean[] agreed = {false};
        PrivacyDialog dialog = new PrivacyDialog(host, new PrivacyDialogListener() {
            @Override
            public void onAgree() {
                agreed[0] = true;
            }

            @Override
            public void onDisagree() {
            }
        }, false);
        dialog.show();
        // The agree tap must reach onAgree; onDisagree stays empty because only the agree path is
        // checked.
        dialog.findViewById(R.id.agree_tv).performClick();
        assertTrue(agreed[0]);
    }

    /**
     * With StayService created, package broadcasts start CommonDialogActivity with a dialog type
     * and app name, and the install dialog's positive button goes back through SplashActivity
     * asking for the app lock.
     */
    @Test
    public void installAndRemovalBroadcastsOpenTheirPromptsAndInstallOffersAppLock() {
        Application app = RuntimeEnvironment.getApplication();
        // The package is registered with the label Notes, which the install prompt is expected to
        // carry as its app name.
        CleaningToolsTest.install(app, "com.notes", "Notes");
        Robolectric.buildService(StayService.class).create();
        Uri data = Uri.parse("package:com.notes");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, data));
        // Broadcasts are delivered through the main looper, so it is drained after each send
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonDialogActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("dialog_type_install", start.getStringExtra("extra_dialog_type"));
        assertEquals("Notes", start.getStringExtra("extra_app_name"));
        CommonDialogActivity host = Robolectric.buildActivity(CommonDialogActivity.class, start).setup().get();
        // Showing the dialog fragment is a fragment transaction that runs on the looper, so the
        // looper runs before the fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("dialog_install")).getDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("com.torsavio.security.clean.ui.splash.SplashActivity", next.getComponent().getClassName());
        assertEquals("Applock", next.getStringExtra("intent_goto"));
        assertTrue(host.isFinishing());

        // an update's removal asks nothing; a real removal offers junk clean
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, data).putExtra(Intent.EXTRA_REPLACING, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, data));
        shadowOf(Looper.getMainLooper()).idle();
        Intent removed = shadowOf(app).getNextStartedActivity();
        // The removal prompt carries the package name in extra_app_name rather than the Notes
        // label the install prompt had.
        assertEquals("dialog_type_uninstall", removed.getStringExtra("extra_dialog_type"));
        assertEquals("com.notes", removed.getStringExtra("extra_app_name"));
    }

    /**
     * A fresh LogoutDialog is shown once per button; both buttons must dismiss it, but only
     * confirm may reach the listener, so the count ends at 1.
     */
    @Test
    public void logoutDialogRunsTheLogoutOnlyOnConfirm() throws Exception {
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        int[] calls = {0};
        for (int button : new int[]{R.id.btn_cancel, R.id.btn_confirm}) {
            // The previous dialog's click cleared the static debounce flag and its posted reset
            // has not run, so the flag is set again before each dialog.
            enableClicks();
            LogoutDialog dialog = new LogoutDialog(host);
            dialog.setClickListener(v -> calls[0]++);
            dialog.show();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(1, calls[0]);
    }

    /**
     * The tools screen must list 5 security and 8 optimize entries with the third list hidden; an
     * item click either routes through intent_goto or starts a feature screen directly.
     */
    @Test
    public void toolsTabListsTheConfiguredToolsAndEachOpensItsFeature() {
        HotToolActivity hot = Robolectric.buildActivity(HotToolActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView security = hot.findViewById(R.id.rv_first_list);
        RecyclerView optimize = hot.findViewById(R.id.rv_second_list);
        assertEquals(5, security.getAdapter().getItemCount());
        assertEquals(8, optimize.getAdapter().getItemCount());
        assertEquals(View.GONE, hot.findViewById(R.id.fl_third_list_container).getVisibility());
        // RecyclerView creates child views only during layout, so without measuring and laying out
        // at a 1080 by 1920 size getChildAt would return null.
        security.measure(0, 0);
        security.layout(0, 0, 1080, 1920);
        optimize.measure(0, 0);
        optimize.layout(0, 0, 1080, 1920);
        // The first optimize entry routes with intent_goto Clean; the third security entry, index
        // 2, starts WifiScanActivity by class name.
        optimize.getChildAt(0).performClick();
        assertEquals("Clean", shadowOf(hot).getNextStartedActivity().getStringExtra("intent_goto"));
        security.getChildAt(2).performClick();
        assertEquals("com.torsavio.security.clean.ui.scan.wifiscan.WifiScanActivity",
                shadowOf(hot).getNextStartedActivity().getComponent().getClassName());
    }
}
