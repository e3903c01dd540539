/*
 * Robolectric tests for the background worker that watches which app is in front and locks
 * protected ones. setUp seeds a single lock row for PKG that is not set as unlocked, switches app
 * lock on, clears the worker's receiver-registered flag, turns auto-screen locking off and builds
 * the worker with empty input. Tests fake foreground apps through shadow usage events and then
 * poll or sleep, because the effects of doWork are checked as they appear after it returns.
 * tearDown stops the worker and its MessageHub channel so that no loop carries into the next test.
 */
package com.torsavio.security.clean.ui.applock.worker;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.app.AlarmManager;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.torsavio.security.clean.ui.applock.databases.bean.CommLockInfo;
import com.torsavio.security.clean.ui.applock.gui.LockDeleteAppPasswordAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

import unnamed.AppLockManager;
import unnamed.LockTimeStore;
import unnamed.MessageHub;
import unnamed.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockMonitorTest {
    static final String PKG = "com.example.locked";
    Application app;
    LockLockMasterWorker worker;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppLockManager.instance = null;
        CommLockInfo row = new CommLockInfo();
        row.packageName = PKG;
        row.setUnLock = false;
        // The row goes straight into the manager's map, so no app list has to be synced.
        AppLockManager.getInstance().rows().put(PKG, row);
        PreferenceHelper.getInstance().putBoolean("app_lock_state", true);
        // Reset so the screen-off receiver can be registered again in this test.
        LockLockMasterWorker.receiverRegistered.set(false);
        LockTimeStore.setAutoScreenEnabled(false);
        worker = new LockLockMasterWorker(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, null, null, null, null, null));
    }

    @After
    public void tearDown() {
        // The worker and its MessageHub channel are both stopped, so no background checking
        // outlives the test.
        worker.onStopped();
        MessageHub.stop(LockLockMasterWorker.logTag);
    }

    /**
     * Adds a MOVE_TO_FOREGROUND event one second in the past for the given package.
     */
    void foreground(String pkg) {
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(pkg, System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
    }

    /**
     * Unlike the GUI helper, this does not idle the main looper; it waits up to about 2 s for a
     * change made off the main thread.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(20);
    }

    @Test
    public void lockedAppInFrontOpensTheLockScreen() throws Exception {
        AppLockManager.getInstance().lockPackage(PKG);
        foreground(PKG);
        worker.doWork();
        Intent[] started = new Intent[1];
        // The lambda stores each intent it reads, so the first non-null one is kept for the
        // assertions.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LockDeleteAppPasswordAct.class.getName(), started[0].getComponent().getClassName());
        assertEquals(PKG, started[0].getStringExtra("lock_package_name"));
        assertEquals("lock_from_finish", started[0].getStringExtra("lock_from"));
    }

    @Test
    public void leavingForHomeOrScreenOffLocksTheLastApp() throws Exception {
        // PKG was unlocked last, with a 60000 ms auto-lock window starting now, and the launcher
        // is brought to the front.
        LockTimeStore.setUnlockPackage(PKG);
        LockTimeStore.setAutoScreenEnabled(true);
        LockTimeStore.setApartMilliseconds(60000);
        LockTimeStore.saveLockTime(System.currentTimeMillis());
        foreground("com.android.launcher3");
        worker.doWork();
        Thread.sleep(300);
        assertFalse("within the auto-lock time", AppLockManager.getInstance().needsLock(PKG));

        // Turning auto-screen locking off makes a later check lock PKG even inside the window.
        LockTimeStore.setAutoScreenEnabled(false);
        waitFor(() -> AppLockManager.getInstance().needsLock(PKG));
        assertTrue(AppLockManager.getInstance().needsLock(PKG));

        // The loop is stopped and given 200 ms to end, so only the screen-off path can lock PKG
        // again.
        worker.onStopped();
        MessageHub.stop(LockLockMasterWorker.logTag);
        Thread.sleep(200);
        AppLockManager.getInstance().unlockPackage(PKG);
        worker.running.set(true);
        // A screen-off broadcast must lock PKG again and clear the running flag that was set by
        // hand.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppLockManager.getInstance().needsLock(PKG));
        assertFalse(worker.running.get());
    }

    @Test
    public void bootStartsTheServiceAndTheWorkerKeepsTheMonitorAlarmArmed() {
        long now = System.currentTimeMillis();
        // The alarm is checked before the boot receiver runs, so it comes from setUp, and it must
        // fire at least 4 * 60 * 1000 = 240000 ms from now.
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime
                >= now + 4 * 60 * 1000);
        new com.torsavio.security.clean.ui.applock.receiver.LockBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // On boot completion the receiver starts the stay service, checked by its class name.
        assertEquals("com.torsavio.security.clean.service.StayService",
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
