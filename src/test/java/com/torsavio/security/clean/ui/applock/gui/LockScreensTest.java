/*
 * Robolectric tests that drive the app-lock screens end to end: setting a pattern, choosing apps
 * to protect, unlocking with wrong and right patterns, resetting through a dialog or a security
 * question, replacing the pattern, picking an auto-lock time, the overlay lock view, and the first
 * launch once usage access is granted. setUp registers a fake launchable package, clears the lock
 * manager singleton, accepts the privacy agreement and starts stats tracking, and tearDown clears
 * other static state. The draw helpers turn cell indexes into real touch gestures, so each screen
 * is checked through its own view handling. Activities that a screen starts are read one at a time
 * from the shadow application's queue.
 */
package com.torsavio.security.clean.ui.applock.gui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLockManager;
import unnamed.LockScreenView;
import unnamed.LockService;
import unnamed.LockTimeStore;
import unnamed.PasswordChecker;
import unnamed.PreferenceHelper;
import unnamed.PrivacyManager;
import unnamed.StatisticReporter;
import unnamed.StatsTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockScreensTest {
    /**
     * The one installed app the tests protect; the app-list test expects it at adapter position 0.
     */
    static final String PKG = "com.example.locked";
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = PKG;
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = appInfo;
        // Makes the shadow package manager report PKG as installed.
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = PKG;
        launcher.activityInfo.name = PKG + ".Main";
        launcher.activityInfo.applicationInfo = appInfo;
        // Without this MAIN/LAUNCHER entry, a query for launchable apps would not return PKG.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
        // Clearing the singleton forces each test to build a fresh lock manager instead of reusing
        // the rows of an earlier test.
        AppLockManager.instance = null;
        // Accepted before any activity is built, since the screens are created after setUp.
        PrivacyManager.getInstance(app).setAgreed(true);
        StatsTracker.init();
    }

    @After
    public void tearDown() {
        // Static references would otherwise carry the previous test's application into the next
        // one.
        PrivacyManager.instance = null;
        StatisticReporter.appContext = null;
    }

    /**
     * Maps indexes 0 to 8 in row-major order onto the 3x3 grid, passing i / 3 then i % 3; for
     * example 5 gives (1, 2) and 7 gives (2, 1).
     */
    static List<LockPatternView.Cell> cells(int... indexes) {
        List<LockPatternView.Cell> result = new ArrayList<>();
        for (int i : indexes) result.add(new LockPatternView.Cell(i / 3, i % 3));
        return result;
    }

    static void draw(Activity activity, int viewId, int... indexes) {
        draw((LockPatternView) activity.findViewById(viewId), indexes);
    }

    /**
     * The first index sends ACTION_DOWN and every later one sends ACTION_MOVE at that cell's
     * centre, using column indexes[i] % 3 and row indexes[i] / 3. ACTION_UP ends the gesture at
     * (0, 0). The main looper is then idled so that any work the view posted runs before the
     * caller asserts. All events share one timestamp. With no indexes, only the UP event is sent.
     */
    static void draw(LockPatternView view, int... indexes) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < indexes.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, view.centerX(indexes[i] % 3), view.centerY(indexes[i] / 3), 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks the condition at most 100 times with 20 ms sleeps, about 2 s in all, and idles the
     * main looper each time so posted work can finish. On timeout it returns quietly and leaves
     * the failure to the next assertion.
     */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Each call takes the next queued start intent, so a test reads its activities in the order
     * they were started.
     */
    Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void patternIsSetByDrawingItTwice() {
        LockSetPasswordAct set = Robolectric.buildActivity(LockSetPasswordAct.class).setup().get();
        // A three-cell pattern must be rejected with the too-short message.
        draw(set, R.id.gestureLockView, 0, 1, 2);
        assertEquals(app.getString(R.string.lock_stage_too_short), ((TextView) set.findViewById(R.id.lockMessageText)).getText().toString());
        // The same five-cell pattern is drawn twice, first to enter it and then to confirm it.
        draw(set, R.id.gestureLockView, 0, 1, 2, 5, 8);
        draw(set, R.id.gestureLockView, 0, 1, 2, 5, 8);
        assertTrue(new PasswordChecker(app).checkPattern(cells(0, 1, 2, 5, 8)));
        // The default passed is true, so this only passes if false was actually stored.
        assertFalse(PreferenceHelper.getInstance().getBoolean("is_lock", true));
        assertEquals(LockMasterAct.class.getName(), next().getComponent().getClassName());
        assertTrue(set.isFinishing());
    }

    @Test
    public void checkingAnAppProtectsItAndCountsIt() throws Exception {
        LockMasterAct master = Robolectric.buildActivity(LockMasterAct.class).setup().get();
        // The fragments are attached asynchronously, so the test waits for at least one before
        // looking up the list.
        idleUntil(() -> master.getSupportFragmentManager().getFragments().size() > 0);
        RecyclerView list = master.findViewById(R.id.lock_apps_rv);
        // Without a measure and layout pass, the RecyclerView creates no view holders and the
        // lookup of position 0 would return null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        CheckBox box = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_lock_img);
        box.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppLockManager.getInstance().isUnlocked(PKG));
        assertTrue(AppLockManager.getInstance().needsLock(PKG));
        TextView protect = master.findViewById(R.id.tv_protect);
        assertTrue(protect.isEnabled());
        // The protect button turns enabled and shows a count of 1 after the single checkbox click.
        assertEquals(app.getString(R.string.lock_protect_apps_count, 1), protect.getText().toString());
    }

    /**
     * Saves the pattern 0, 3, 6, 7, which runs down the left column and then right to the bottom
     * middle. It then marks PKG as not unlocked and locks it, so the lock screens start in the
     * locked state.
     */
    void protect() {
        new PasswordChecker(app).save(cells(0, 3, 6, 7));
        AppLockManager.getInstance().syncApps(app);
        AppLockManager.getInstance().setUnLockState(PKG, false);
        AppLockManager.getInstance().lockPackage(PKG);
    }

    @Test
    public void lockScreenCountsWrongPatternsAndUnlocksWithTheRightOne() {
        protect();
        LockDeleteAppPasswordAct lock = Robolectric.buildActivity(LockDeleteAppPasswordAct.class, new Intent()
                .putExtra("lock_package_name", PKG).putExtra("lock_from", "lock_from_finish")).setup().get();
        // A two-cell draw is too short, and the test expects it not to count: three draws leave
        // only two wrong attempts.
        draw(lock, R.id.lock_pattern_view, 0, 1);
        draw(lock, R.id.lock_pattern_view, 0, 1, 2, 5);
        draw(lock, R.id.lock_pattern_view, 0, 1, 2, 5);
        assertEquals(2, lock.wrongAttempts);
        assertEquals(app.getString(R.string.gp_applock_password_wrong_hint), lock.hintView.getText().toString());
        assertTrue(lock.popupMenu == null);
        // The third counted wrong attempt is what brings up the popup menu, and the app stays
        // locked.
        draw(lock, R.id.lock_pattern_view, 0, 1, 2, 5);
        assertNotNull(lock.popupMenu);
        assertTrue(AppLockManager.getInstance().needsLock(PKG));

        // The saved pattern unlocks PKG, records it as the last package, sends UNLOCK_ACTION as
        // the first broadcast, and finishes the screen.
        draw(lock, R.id.lock_pattern_view, 0, 3, 6, 7);
        assertFalse(AppLockManager.getInstance().needsLock(PKG));
        assertEquals(PKG, LockTimeStore.getLastPackage());
        assertEquals("UNLOCK_ACTION", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void ownPatternOpensTheAppListAndResetGoesToANewPattern() {
        new PasswordChecker(app).save(cells(0, 3, 6, 7));
        LockDeleteSelfPasswordAct self = Robolectric.buildActivity(LockDeleteSelfPasswordAct.class, new Intent()
                .putExtra("lock_from", "lock_from_lock_main_activity")).setup().get();
        // GET_ACCOUNTS is granted before the reset dialog opens.
        shadowOf(app).grantPermissions(android.Manifest.permission.GET_ACCOUNTS);
        self.showResetPasswordDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the reset dialog leads to the replace-pattern screen.
        assertEquals(LockReplacePasswordAct.class.getName(), next().getComponent().getClassName());

        // Coming from the main lock activity, the correct pattern opens the app list instead of
        // just finishing.
        draw(self, R.id.unlock_pattern_view, 0, 3, 6, 7);
        assertEquals(LockMasterAct.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void securityQuestionIsSetAndAnswered() {
        LockUnlearnPasswordAct set = Robolectric.buildActivity(LockUnlearnPasswordAct.class).setup().get();
        ((AppCompatSpinner) set.findViewById(R.id.security_question_spinner)).setSelection(2);
        ((DatePicker) set.findViewById(R.id.security_date_picker)).updateDate(1990, 4, 17);
        set.findViewById(R.id.select_security_question_ok_btn).performClick();
        // The spinner position is stored as the question index.
        assertEquals(2, PreferenceHelper.getInstance().getInt("key_security_question_index", 0));
        // DatePicker months are zero-based, so updateDate(1990, 4, 17) is stored as "1990:5:17".
        assertEquals("1990:5:17", PreferenceHelper.getInstance().getString("key_security_question_answer", null));

        // With extra mode 1 the same activity checks an answer instead of saving one.
        LockUnlearnPasswordAct answer = Robolectric.buildActivity(LockUnlearnPasswordAct.class,
                new Intent().putExtra("mode", 1)).setup().get();
        DatePicker date = answer.findViewById(R.id.security_date_picker);
        date.updateDate(1990, 4, 18);
        answer.findViewById(R.id.select_security_question_ok_btn).performClick();
        // A date one day off only shows the wrong-answer toast.
        assertEquals(app.getString(R.string.toast_security_answer_wrong), ShadowToast.getTextOfLatestToast());
        date.updateDate(1990, 4, 17);
        answer.findViewById(R.id.select_security_question_ok_btn).performClick();
        // The matching date moves on to the replace-pattern screen.
        assertEquals(LockReplacePasswordAct.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void replacedPatternIsSaved() {
        new PasswordChecker(app).save(cells(0, 3, 6, 7));
        LockReplacePasswordAct replace = Robolectric.buildActivity(LockReplacePasswordAct.class).setup().get();
        // The new pattern is drawn twice to confirm it, then replaces 0, 3, 6, 7 and is reported
        // with RESULT_OK.
        draw(replace, R.id.gestureLockView, 2, 4, 6, 7);
        draw(replace, R.id.gestureLockView, 2, 4, 6, 7);
        assertTrue(new PasswordChecker(app).checkPattern(cells(2, 4, 6, 7)));
        assertEquals(Activity.RESULT_OK, shadowOf(replace).getResultCode());
    }

    @Test
    public void autoLockTimeIsChosenInTheSettings() {
        LockSettingAct settings = Robolectric.buildActivity(LockSettingAct.class).setup().get();
        RadioGroup times = settings.findViewById(R.id.lock_setting_times);
        // The second radio option sets a 60000 ms interval and turns screen locking on.
        times.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60000L, LockTimeStore.getLockInterval());
        assertTrue(LockTimeStore.isScreenLocked());
        // The last option turns auto lock off and sets the interval to 0.
        times.getChildAt(times.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferenceHelper.getInstance().getBoolean("lock_auto_screen_time", true));
        assertEquals(0L, LockTimeStore.getLockInterval());
    }

    @Test
    public void overlayLockScreenUnlocksAndGoesAway() {
        protect();
        LockService.getInstance().lockApp(app, PKG);
        LockScreenView overlay = LockService.getInstance().lockView;
        // An exact 480x800 layout gives the pattern view real cell centres to touch; unmeasured,
        // the draw helper's coordinates would not hit the cells.
        overlay.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        overlay.layout(0, 0, 480, 800);
        draw(overlay.patternView, 0, 1, 2, 5);
        assertTrue(AppLockManager.getInstance().needsLock(PKG));
        // The wrong-pattern hint is formatted with 2, and PKG stays locked.
        assertEquals(app.getString(R.string.lock_wrong_pattern_hint, 2), overlay.hintView.getText().toString());
        draw(overlay.patternView, 0, 3, 6, 7);
        assertFalse(AppLockManager.getInstance().needsLock(PKG));
        // The correct pattern unlocks PKG and the service drops its reference to the overlay.
        assertEquals(null, LockService.getInstance().lockView);
    }

    @Test
    public void grantedUsageAccessSwitchesTheLockOnAndRemindsOfTheSecurityQuestion() {
        // The lock switch starts off, and usage-stats access is reported as allowed for this app.
        PreferenceHelper.getInstance().putBoolean("is_lock", false);
        shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(),
                android.app.AppOpsManager.MODE_ALLOWED);
        Robolectric.buildActivity(LockMasterAct.class).setup();
        // One launch of the app list switches app lock on, clears the new-lock flag and sets the
        // security reminder counter to 2.
        assertTrue(PreferenceHelper.getInstance().getBoolean("app_lock_state", false));
        assertFalse(PreferenceHelper.getInstance().getBoolean("app_lock_new", true));
        assertEquals(2, PreferenceHelper.getInstance().getInt("has_reminded_security", 0));

        LockMasterAct again = Robolectric.buildActivity(LockMasterAct.class).setup().get();
        // The second launch shows the security-question reminder as the latest dialog.
        AlertDialog remind = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.lock_remind_title), ((TextView) remind.findViewById(R.id.tv_dialog_title)).getText().toString());
        remind.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reminder's positive button starts the security-question screen, read from the
        // activity's own shadow.
        assertEquals(LockUnlearnPasswordAct.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
