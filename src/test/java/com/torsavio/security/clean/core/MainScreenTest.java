/*
 * Robolectric tests that run MainActivity the way a user reaches it, through SplashActivity, whose
 * PrivacyDialog must be agreed before main starts. agreeAndOpenMain performs that step and hands
 * back the controller so tests can deliver later intents with newIntent, and started skips the
 * component-less runtime-permission request to find the next real screen. The privacy and exit
 * dialog singletons are cleared and the ButterKnife click flag switched back on before each test,
 * and RxJava schedulers are reset after each. The tests cover intent_goto routing, the tabs, back
 * and exit handling, the home and settings tabs, and the stay service's notification panel, shake
 * and reminder.
 */
package com.torsavio.security.clean.core;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.service.StayService;
import com.torsavio.security.clean.ui.applock.gui.LockDeleteSelfPasswordAct;
import com.torsavio.security.clean.ui.applock.gui.LockMasterAct;
import com.torsavio.security.clean.ui.boost.BoostActivity;
import com.torsavio.security.clean.ui.junkclean.JunkCleanActivity;
import com.torsavio.security.clean.ui.main.MainActivity;
import com.torsavio.security.clean.ui.permissionguide.JunkGuideActivity;
import com.torsavio.security.clean.ui.privatePhoto.ui.SafePhotoHomeActivity;
import com.torsavio.security.clean.ui.scan.virusscan.ScanActivity;
import com.torsavio.security.clean.ui.settings.SettingsActivity;
import com.torsavio.security.clean.ui.splash.SplashActivity;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import unnamed.PreferenceHelper;
import unnamed.PrivacyDialog;
import unnamed.PrivacyManager;
import unnamed.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The Robolectric application for the current test; JUnit builds a new test instance, and so
     * reads this again, for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The home tab's lock icon swings without end: frames only as the clock moves on.
        ShadowChoreographer.setPaused(true);
        // Static singletons outlive a test while the application does not, so they are nulled so
        // that each test starts without agreement and with a new exit dialog manager.
        PrivacyManager.instance = null;
        unnamed.ExitDialogManager.instance = null;
        // Same reflection reset as in CoreScreensTest: a click clears ButterKnife's static flag
        // and only a posted runnable sets it back.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        // Placed in @After so the default schedulers come back even when a test that installed a
        // TestScheduler fails.
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // Moves the main looper clock on by 100 ms and runs what falls due, so posted work
        // completes while the paused animation frames stay bounded.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }

    /** The next screen started, past the runtime-permission request that the main screen makes once. */
    private static String started(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next.getComponent() == null) next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    /**
     * Sets the usage-stats op for this app's uid and package, for example MODE_IGNORED to deny or
     * MODE_ALLOWED to grant.
     */
    private void usageAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), mode);
    }

    /**
     * Starts splash from the given intent, agrees in the dialog it shows, checks that splash
     * starts MainActivity and finishes, then builds main from that intent so its extras reach
     * MainActivity.
     */
    private ActivityController<MainActivity> agreeAndOpenMain(Intent launch) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The cast holds only while the newest dialog is the privacy dialog splash shows on start.
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        dialog.agreeTv.performClick();
        assertTrue(PrivacyManager.getInstance(app).isAgreed());
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        idle();
        return controller;
    }

    @Test
    public void launcherAsksForTheAgreementThenMainRoutesItsExtrasAndShowsEachTab() {
        // The launch intent comes from the manifest's launcher entry and carries a Boost target,
        // as a notification tap would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("intent_goto", "Boost").putExtra("entry_point", "Notification");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> controller = agreeAndOpenMain(launch);
        MainActivity main = controller.get();
        // Reaching main leaves the first-launch time stored as a non-empty string.
        assertFalse(SpUtils.getString("sp_first_launched_time", "").isEmpty());
        // intent_goto Boost is routed straight away, before any tab is touched.
        assertEquals(BoostActivity.class.getName(), started(main));

        // items[1] is the tools tab and items[2] the settings tab; each click moves the pager to
        // that index.
        main.bottomNavigationBar.items[1].performClick();
        idle();
        assertEquals(1, main.viewPager.getCurrentItem());
        RecyclerView tools = main.findViewById(R.id.rv_first_list);
        assertTrue(tools.isShown() && tools.getAdapter().getItemCount() > 0);
        main.bottomNavigationBar.items[2].performClick();
        idle();
        assertEquals(2, main.viewPager.getCurrentItem());
        assertTrue(main.findViewById(R.id.rl_settings).isShown());

        // Back from another tab returns to tab 0 and leaves main open.
        main.onBackPressed();
        idle();
        assertEquals(0, main.viewPager.getCurrentItem());
        assertFalse(main.isFinishing());
        // finish is held back: main stays open and the exit dialog is shown, whose confirm button
        // then leads to JunkCleanActivity.
        main.finish();
        assertFalse(main.isFinishing());
        android.app.Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing() && exit.findViewById(R.id.tv_btn_exit_ensure) != null);
        exit.findViewById(R.id.tv_btn_exit_ensure).performClick();
        assertEquals(JunkCleanActivity.class.getName(), started(main));

        // Later targets arrive through onNewIntent: Security opens ScanActivity, SafePhoto the
        // photo home screen.
        controller.newIntent(new Intent().putExtra("intent_goto", "Security"));
        assertEquals(ScanActivity.class.getName(), started(main));
        controller.newIntent(new Intent().putExtra("intent_goto", "SafePhoto"));
        assertEquals(SafePhotoHomeActivity.class.getName(), started(main));
    }

    @Test
    public void homeTabCleansThroughTheUsageGuideAndOpensAppLock() throws Exception {
        // the remote grid drops a function the app doesn't know
        try (java.io.FileWriter w = new java.io.FileWriter(new java.io.File(app.getFilesDir(), "remote_config.properties"))) {
            // Only boost is a known function here, so the home grid checked below holds exactly 1
            // entry.
            w.write("main_entries_config={\"functions\":[{\"function\":\"boost\"},{\"function\":\"lottery\"}]}\n");
        }
        ActivityController<MainActivity> controller = agreeAndOpenMain(new Intent(app, SplashActivity.class));
        MainActivity main = controller.get();
        // A plain launch runs the start-up checks: the stay service (notifications are on) and the pinned shortcut.
        assertEquals(StayService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertEquals(1, app.getSystemService(android.content.pm.ShortcutManager.class).getPinnedShortcuts().size());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.common_grid)).getAdapter().getItemCount());
        // With usage access denied the clean button sends the user to JunkGuideActivity; once
        // allowed, the same click opens JunkCleanActivity directly.
        usageAccess(AppOpsManager.MODE_IGNORED);
        main.findViewById(R.id.main_anim_container).performClick();
        assertEquals(JunkGuideActivity.class.getName(), started(main));

        usageAccess(AppOpsManager.MODE_ALLOWED);
        main.findViewById(R.id.main_anim_container).performClick();
        assertEquals(JunkCleanActivity.class.getName(), started(main));

        // The logo goes through SplashActivity; giving that intent to main opens LockMasterAct,
        // and with is_lock set false the same intent opens LockDeleteSelfPasswordAct.
        main.findViewById(R.id.iv_circle_redpackets_logo).performClick();
        Intent lock = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), lock.getComponent().getClassName());
        // controller.newIntent hands the splash-bound intent to MainActivity regardless of its
        // component, and main routes it by its extras.
        controller.newIntent(lock);
        assertEquals(LockMasterAct.class.getName(), started(main));
        PreferenceHelper.getInstance().putBoolean("is_lock", false);
        controller.newIntent(lock);
        assertEquals(LockDeleteSelfPasswordAct.class.getName(), started(main));
    }

    /**
     * The settings tab shows the installed-days text and rows that open settings, a support dialog
     * and a rate-us dialog.
     */
    @Test
    public void settingsTabOpensSettingsSupportAndRateUsAndCountsTheDays() {
        ActivityController<MainActivity> controller = agreeAndOpenMain(new Intent(app, SplashActivity.class));
        MainActivity main = controller.get();
        main.bottomNavigationBar.items[2].performClick();
        idle();
        // A further second of looper time lets the installed-days text appear; it must equal the
        // xturbo_installed string formatted with a count of 1.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(main.getString(R.string.xturbo_installed, 1), ((TextView) main.findViewById(R.id.tv_installed)).getText().toString());

        main.findViewById(R.id.rl_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), started(main));
        main.findViewById(R.id.rl_support).performClick();
        // Support shows a plain dialog, while rate us shows a DialogFragment tagged show_rate_us.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        main.findViewById(R.id.rl_rate_us).performClick();
        idle();
        // The rate-us fragment may still be in a pending transaction after idle, so pending
        // transactions are run before the tag lookup.
        main.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("show_rate_us")).getDialog());
    }

    /**
     * Drives StayService directly: the buttons on its foreground notification, a shake on the
     * accelerometer and a timed reminder.
     */
    @Test
    public void stayServicePanelLeadsThroughTheLauncherAndShakeAndRemindersOpenTheirFeatures() {
        TestScheduler clock = new TestScheduler();
        // A virtual computation clock, so the reminder comes due only when the clock is advanced
        // below.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        ShadowSensorManager sensorShadow = shadowOf(sensors);
        // Robolectric's sensor manager has no sensors until one is added, so an accelerometer is
        // registered before the service starts.
        sensorShadow.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

        StayService service = Robolectric.setupService(StayService.class);
        // A null intent with start id 1 starts the service with no command; the foreground
        // notification it posts carries the panel.
        service.onStartCommand(null, 0, 1);
        Notification panel = shadowOf(service).getLastForegroundNotification();
        // Inflating the RemoteViews into a real view tree makes the panel's buttons clickable,
        // each sending its PendingIntent.
        View buttons = panel.contentView.apply(app, new FrameLayout(app));
        // Each pair holds a button's id name and the intent_goto value its click must carry; every
        // launch goes through SplashActivity.
        String[][] routes = {{"iv_clean", "Clean"}, {"iv_one_boost", "Boost"}, {"iv_cooler", "Cooler"}, {"iv_setting", "Setting"}, {"iv_turbo", "Security"}};
        for (String[] route : routes) {
            // getIdentifier looks the id up by name at run time; a result of 0 would mean no such
            // id, and findViewById would then return null.
            buttons.findViewById(app.getResources().getIdentifier(route[0], "id", app.getPackageName())).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(route[1], next.getStringExtra("intent_goto"));
        }

        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A reading of 40 on x beside 9.8 on z is far above gravity alone, and the service must
        // answer it with a Boost launch.
        sensorShadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{40f, 0f, 9.8f}).build());
        assertEquals("Boost", shadowOf(app).getNextStartedActivity().getStringExtra("intent_goto"));

        // One virtual minute brings the reminder due, and the looper is idled so it gets posted.
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        idle();
        ShadowNotificationManager notes = shadowOf(app.getSystemService(android.app.NotificationManager.class));
        Notification reminder = notes.getNotification(103);
        // The reminder's PendingIntent is opened through its shadow to read the target of the
        // intent it saved.
        assertEquals("SafePhoto", shadowOf(reminder.contentIntent).getSavedIntent().getStringExtra("intent_goto"));
    }
}
