/*
 * Robolectric tests that fix the expected behaviour of shared helpers: day and hour counts since
 * an install date, byte sizes split into a number and a unit, the usage-access and
 * notification-access checks, a screen-off broadcast relayed to the event bus, remote settings
 * read from a file named by a system property, and ad loading when no ad is available. The tests
 * that change process-wide state, the default EventBus registration and the system property, undo
 * it in a finally block so later tests start from the defaults.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.RuntimeEnvironment;

import com.torsavio.security.clean.ui.applock.receiver.MonitorReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    @Test
    public void retentionCountsCalendarDaysAndHoursSinceTheInstallDay() {
        // The install day is 2026-03-01, and a time 30 minutes into the next calendar day already
        // counts as 1. Days are therefore counted by calendar date, not by elapsed 24-hour spans.
        assertEquals(1, DateUtil.daysBetween("2026-03-02 00:30:00", "2026-03-01"));
        // One second before midnight on the install day still counts as 0.
        assertEquals(0, DateUtil.daysBetween("2026-03-01 23:59:59", "2026-03-01"));
        // With a unit of 3,600,000 ms (one hour), 2026-03-02 06:10 is 30 hours and 10 minutes
        // after the install day began (24 + 6). The 10 minutes are dropped, giving 30.
        assertEquals(30, DateUtil.unitsBetween("2026-03-02 06:10:00", "2026-03-01", 3600 * 1000));
    }

    @Test
    public void sizesAreSplitIntoNumberAndUnitInStepsOf1024() {
        assertArrayEquals(new String[]{"512", "B"}, FormatUtils.formatSize(512));
        // 1536 / 1024 = 1.5. From a kilobyte up the number has one decimal place, while 512 bytes
        // stays a whole number.
        assertArrayEquals(new String[]{"1.5", "KB"}, FormatUtils.formatSize(1536));
        // 2L << 30 is 2 × 1024³ bytes. The long shift is needed because 2 << 30 in int arithmetic
        // overflows to a negative value. The result keeps its trailing .0.
        assertArrayEquals(new String[]{"2.0", "GB"}, FormatUtils.formatSize(2L << 30));
        assertEquals(1.5f, FormatUtils.getSizeValue(1536), 0f);
    }

    @Test
    public void accessChecksFollowAppOpsAndTheEnabledListenerSetting() {
        Context context = RuntimeEnvironment.getApplication();
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // The app-op mode is set for this process's uid and package, and MODE_IGNORED must read as
        // no usage access.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(PermissionUtils.hasUsageAccess(context));
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(PermissionUtils.hasUsageAccess(context));

        // No listener is enabled in the secure setting yet, so notification access starts out
        // false.
        assertFalse(PermissionUtils.hasNotificationAccess(context));
        // An entry made of this package's name and a listener component is enough for the check to
        // pass.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", context.getPackageName() + "/.Listener");
        assertTrue(PermissionUtils.hasNotificationAccess(context));
    }

    /**
     * Subscriber that records the type of the most recent LockEvent posted to the bus.
     */
    public static class LockEvents {
        public int lastType;

        @Subscribe
        public void onEvent(LockEvent event) { lastType = event.type; }
    }

    @Test
    public void screenOffReachesTheLockEventSubscriberThroughTheBus() {
        LockEvents subscriber = new LockEvents();
        // The default bus is process-wide, so the subscriber is unregistered in finally even when
        // the assertion fails. Otherwise it would keep receiving events in later tests.
        EventBus.getDefault().register(subscriber);
        try {
            new MonitorReceiver.ServiceReceiverInner().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_SCREEN_OFF));
            // 4099 is the type the receiver posts for a screen-off broadcast.
            assertEquals(4099, subscriber.lastType);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void remoteSettingsOverrideTheDefaultsOnlyWhereTheyHaveAValue() throws Exception {
        // These are the defaults, checked before any remote file is set.
        assertEquals(6, ConfigManager.getMainTimeStart());
        assertTrue(ConfigManager.isWifiTestEnabled());
        File file = File.createTempFile("remote", ".properties");
        try (FileWriter out = new FileWriter(file)) {
            out.write("main_time_start=9\nwifi_test_enable=false\n");
        }
        // Pointing this property at the file makes the getters return the file's values. Clearing
        // the property in finally puts later tests back on the defaults.
        System.setProperty("remote.config.file", file.getPath());
        try {
            assertEquals(9, ConfigManager.getMainTimeStart());
            assertFalse(ConfigManager.isWifiTestEnabled());
            // The file gives no main-activity retention time, so that getter keeps its default of
            // 12.
            assertEquals(12, ConfigManager.getRetentionMainActivityTime());
        } finally {
            System.clearProperty("remote.config.file");
        }
    }

    @Test
    public void withNoAdTheScreenKeepsItsOwnViewsAndIsToldNothingWasShown() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        boolean[] loaded = {false};
        AdLoader.load(activity, container, AdConfig.INSTANCE.exitBannerId(), AdViewFactory.create(activity, AdConfig.INSTANCE.exitBannerId()), new AdLoader.AdLoadCallback() {
            @Override
            public void onAdLoaded() { loaded[0] = true; }
        });
        // Runs the queued main-thread work so that any asynchronous load result has been delivered
        // before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With no ad, the container gets no child views and onAdLoaded is never called.
        assertEquals(0, container.getChildCount());
        assertFalse(loaded[0]);
        // show reports false when nothing can be shown for that id, here with a null callback.
        assertFalse(AdLoader.show(activity, AdConfig.INSTANCE.signVideoAdId(), null));
    }
}
