/*
 * Runs MainActivity under Robolectric with the choreographer paused and drives sign-in through its
 * dialogs. Each booking is checked on two sides: the server's balance for the user and the
 * device's CoinManager and SpUtils counters. openSign clicks the home tab's sign-in entry and
 * returns the SignDialog it shows. frames then waits for each outcome by moving the main looper's
 * clock 16 ms at a time. Server limits and the remote.config.file property are set inside a test;
 * stop clears the property, and each test starts its own server.
 */
package com.torsavio.security.clean.earnmoney;

import static com.torsavio.security.clean.earnmoney.CoinTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import butterknife.internal.DebouncingOnClickListener;
import coinserver.CoinServer;
import com.torsavio.security.clean.R;
import com.torsavio.security.clean.acts.sign.SignAdvanceDialog;
import com.torsavio.security.clean.acts.sign.SignAdvanceRedDialog;
import com.torsavio.security.clean.acts.sign.SignDialog;
import com.torsavio.security.clean.earnmoney.dialog.GlobalAwardCoinDialog;
import com.torsavio.security.clean.ui.main.MainActivity;
import com.torsavio.security.clean.ui.junkclean.JunkCleanActivity;
import com.torsavio.security.clean.ui.main.view.HomeCoinFragment;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import unnamed.CoinManager;
import unnamed.DateUtil;
import unnamed.SpUtils;

/** Sign-in from the home tab of the main screen, booked by the coin server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    CoinServer server;
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void start() throws Exception {
        server = startServer();
        // ButterKnife's click debounce is a static flag that a previous test may have left off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Setting the flag before the activity exists lets the first click of each test through.
        enabled.setBoolean(null, true);
        // The home tab's animations repeat forever: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // One second of looper time lets the activity's posted startup work and its first frames
        // run before any click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void stop() {
        server.stop();
        // Cleared so that a later test does not pick up the skip_ad file written by the advanced
        // sign-in test.
        System.clearProperty("remote.config.file");
    }

    SignDialog openSign() {
        main.findViewById(R.id.sign_in_layout).performClick();
        // One 16 ms frame lets the dialog's show go through, so latestDialog returns the
        // SignDialog just opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        return (SignDialog) latestDialog();
    }

    /** As await, with the clock moving a frame a step: a shown dialog's pending layout holds the main queue until its frame. */
    static void frames(BooleanSupplier condition) throws InterruptedException {
        // 300 steps give up to 4800 ms of looper time (300 × 16). Each 10 ms sleep lets replies
        // from other threads reach the main queue before the condition is checked again.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
        // Fails the test if the condition is still false after the last step.
        assertTrue(condition.getAsBoolean());
    }

    int balance() {
        // Reads the server's own record for the user, so a booking is checked apart from
        // CoinManager's local count.
        return server.balance(CoinManager.getUserId());
    }

    /** The day's coin is booked and shown, the streak grows once a day, and the server's daily limit (-7) closes the dialog. */
    @Test
    public void dailySignInBooksTheDaysCoin() throws Exception {
        SignDialog sign = openSign();
        // At the start of each test all three of the day's sign-in slots are unused.
        assertEquals("每日可签到 3 次，剩余 3 次", sign.signCountTv.getText().toString());
        sign.generalSignTv.performClick();
        frames(() -> latestDialog() instanceof GlobalAwardCoinDialog);
        assertEquals("恭喜获得 10 金币", text(latestDialog(), R.id.award_content));
        assertEquals(10, balance());
        assertEquals(10, CoinManager.getCoins());
        // This is the test's first sign-in, so the streak counter goes from 0 to 1.
        assertEquals(1, SpUtils.getInt("sp_sign_in_continue_days", 0));
        latestDialog().dismiss();

        // With one sign-in already booked, a limit of 1 makes the next sign-in hit the server's
        // limit.
        server.signLimit = 1;
        sign = openSign();
        sign.generalSignTv.performClick();
        // sign was reassigned above, so the lambda needs this copy, which is never reassigned.
        SignDialog repeated = sign;
        frames(() -> !repeated.isShowing());
        assertEquals("今日签到已达上限", toast());
        // The unchanged balance and streak show that the refused sign-in booked nothing.
        assertEquals(10, balance());
        assertEquals(1, SpUtils.getInt("sp_sign_in_continue_days", 0));
    }

    /** Past a full week the dialog still opens and signs, at the top day's coin. */
    @Test
    public void signInAfterAFullWeekPaysTheTopCoin() throws Exception {
        SpUtils.putInt("sp_sign_in_continue_days", 7);
        // A past date makes today a new sign-in day; the streak goes from 7 to 8 while the coin
        // stays at the top day's 100.
        SpUtils.putString("sp_sign_in_date", "2000-01-01");
        openSign().generalSignTv.performClick();
        frames(() -> latestDialog() instanceof GlobalAwardCoinDialog);
        assertEquals("恭喜获得 100 金币", text(latestDialog(), R.id.award_content));
        assertEquals(100, balance());
        assertEquals(8, SpUtils.getInt("sp_sign_in_continue_days", 0));
    }

    /** Advanced sign-in: with no video the code's failure; where the settings skip ads, the big sign-in once a day. */
    @Test
    public void advancedSignInWithoutVideoFailsAndWithSkippedAdsIsBooked() throws Exception {
        openSign().advanceSignTv.performClick();
        SignAdvanceRedDialog red = (SignAdvanceRedDialog) latestDialog();
        red.btnOpen.performClick();
        // With no rewarded video the red dialog closes at once, before any booking.
        assertFalse(red.isShowing());
        assertEquals("签到失败！", toast());
        // The server's balance is still zero, so the failed advanced sign-in reached no booking.
        assertEquals(0, balance());

        // A temp properties file holding skip_ad=true is found by the app through the
        // remote.config.file system property set below.
        File config = File.createTempFile("remote", ".properties");
        Files.write(config.toPath(), "skip_ad=true\n".getBytes());
        System.setProperty("remote.config.file", config.getPath());
        openSign().advanceSignTv.performClick();
        ((SignAdvanceRedDialog) latestDialog()).btnOpen.performClick();
        frames(() -> latestDialog() instanceof SignAdvanceDialog);
        SignAdvanceDialog advance = (SignAdvanceDialog) latestDialog();
        // The advanced sign-in pays 200, and the current-coin line shows the server total, which
        // is also 200 here.
        assertEquals("+200金豆", advance.tvCoinDelta.getText().toString());
        assertEquals("现金豆余额：200", advance.tvCurCoin.getText().toString());
        assertEquals(200, balance());
        // The streak counter is set to 1 by this first sign-in of the day.
        assertEquals(1, SpUtils.getInt("sp_sign_in_continue_days", 0));

        // The continue button closes the result dialog, so the next openSign click reaches the
        // home tab.
        advance.tvContinue.performClick();
        openSign().advanceSignTv.performClick();
        Dialog again = latestDialog();
        ((SignAdvanceRedDialog) again).btnOpen.performClick();
        // again is captured so the lambda watches this second attempt's red dialog.
        frames(() -> !again.isShowing());
        assertEquals("今日已签到", toast());
        assertEquals(200, balance());
        // After one booked advanced sign-in and one refused repeat, this per-day counter reads 1.
        assertEquals(1, SpUtils.getInt("sp_sign_in_less_count_every_day", 0));
    }

    /** The coin home signs the day's open slot on resume, shows today's coins and tasks, and opens sign-in, cleaning and the scratch tab. */
    @Test
    public void coinHomeSignsTheOpenSlotAndOpensItsEntries() throws Exception {
        HomeCoinFragment home = new HomeCoinFragment();
        // Adding HomeCoinFragment runs its resume, which signs the day's open slot without any
        // click.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        frames(() -> latestDialog() instanceof GlobalAwardCoinDialog);
        assertEquals("恭喜获得 10 金币", text(latestDialog(), R.id.award_content));
        assertEquals(10, balance());
        assertEquals("签到(1/3)", home.signTv.getText().toString());
        // Which of the three slot keys is set depends on the time of day the test runs, so the
        // expected key is chosen with the same DateUtil checks.
        assertTrue(SpUtils.getBoolean(DateUtil.isSignTime10() ? "sign_10" : DateUtil.isSignTime16() ? "sign_16" : "sign_24", false));
        latestDialog().dismiss();
        // Pausing and resuming the activity makes the fragment reload today's coins, which are
        // read below.
        controller.pause().resume();
        assertEquals("已赚10金币", home.tvTodayCoin.getText().toString());
        assertEquals(10, home.todayCoinProgressBar.getProgress());
        // The task list shows 8 rows.
        assertEquals(8, home.recyclerView.getAdapter().getItemCount());

        home.getView().findViewById(R.id.rl_sign).performClick();
        assertTrue(latestDialog() instanceof SignDialog);
        latestDialog().dismiss();
        // A looper turn after the dismiss lets ButterKnife's debounce accept the next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        home.cleanButton.performClick();
        // The clean button starts JunkCleanActivity, seen as the next intent the activity started.
        assertEquals(JunkCleanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home.tvGoWithDraw.performClick();
        // The withdraw link switches the main view pager to page 1 and starts no activity.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(10, balance());
    }
}
