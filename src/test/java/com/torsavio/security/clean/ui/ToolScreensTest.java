/*
 * Drives each cleaning tool's activity under Robolectric on files written under external storage
 * and on a running app set up by CleaningToolsTest.runApp. Each test checks the screen's figures,
 * what was deleted or stopped, and the CleanResultActivity intent the tool starts. RxJava's
 * computation scheduler is replaced by one TestScheduler, so its timers fire only as await
 * advances it. await moves that scheduler and the main looper 100 ms a step, together, and result
 * waits for the started intent and checks its mode. Modes run 0 junk, 1 boost, 2 cooler, 3 saver,
 * 4 large files and 5 WeChat. The last two tests call the scanner, BatteryInfo and the by-date
 * bucketing directly, without a tool screen.
 */
package com.torsavio.security.clean.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.CleaningToolsTest.APP;
import static unnamed.CleaningToolsTest.write;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.app.usage.UsageStatsManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.boost.BoostActivity;
import com.torsavio.security.clean.ui.cleanresult.CleanResultActivity;
import com.torsavio.security.clean.ui.cool.CoolActivity;
import com.torsavio.security.clean.ui.junkclean.JunkCleanActivity;
import com.torsavio.security.clean.ui.junkclean.junkscanresult.JunkScanResultFragment;
import com.torsavio.security.clean.ui.largefile.LargeFileActivity;
import com.torsavio.security.clean.ui.saver.SaverActivity;
import com.torsavio.security.clean.ui.wechatclean.WeChatCleanActivity;
import com.torsavio.security.clean.ui.wechatclean.wecleanclean.WechatCleanFragment;
import com.torsavio.security.clean.ui.wechatclean.wecleandetailtime.WechatCleanDetailTimeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.io.FileWriter;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import com.torsavio.security.clean.ui.saver.BatteryInfo;
import unnamed.AppSettings;
import unnamed.CleaningToolsTest;
import unnamed.LargeFileScanner;
import unnamed.LargeFileTypeInfoFragment;
import unnamed.PowerSample;
import unnamed.WeChatJunkScanner;

/**
 * Each cleaning tool from its screen to the result screen, on files and running apps the test
 * sets up.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    Context context;
    File root;
    ActivityManager am;
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh scheduler starting at
     * time zero.
     */
    TestScheduler timers = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The debounce flag is static, so it is set true before each test in case an earlier click
        // left it off.
        enabled.setBoolean(null, true);
        // Every use of Schedulers.computation() now gets timers, so interval and delay operators
        // wait for await to advance it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        context = RuntimeEnvironment.getApplication();
        // AppSettings is set up before any activity is built.
        AppSettings.getInstance().init(context);
        root = Environment.getExternalStorageDirectory();
        // am is checked later through its shadow for the package a tool stopped.
        am = CleaningToolsTest.runApp(context);
    }

    @After
    public void tearDown() {
        // Removes the scheduler handler, so code run after this test gets RxJava's normal
        // computation scheduler.
        RxJavaPlugins.reset();
    }

    void await(BooleanSupplier done) throws InterruptedException {
        // 300 steps give up to 30 s of both scheduler and looper time (300 × 100 ms); each 5 ms
        // sleep lets worker threads post their results.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            timers.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The result screen the tool opened, after checking its mode. */
    Intent result(Activity tool, int mode) throws InterruptedException {
        // peek leaves the intent in place; getNextStartedActivity then takes it, so the next call
        // waits for a later intent.
        await(() -> shadowOf(tool).peekNextStartedActivity() != null);
        Intent intent = shadowOf(tool).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing extra fail against any of the modes 0 to 5.
        assertEquals(mode, intent.getIntExtra("extra_clean_mode", -1));
        return intent;
    }

    @Test
    public void junkCleanScansCleansTheCheckedJunkAndShowsTheSize() throws Exception {
        // 3000 + 2000 = 5000 bytes, and 5000 / 1024 ≈ 4.88, shown as the 4.9KB on the button.
        File cache = write("Android/data/" + APP + "/cache/c.bin", 3000);
        File apk = write("Download/old.apk", 2000);
        JunkCleanActivity activity = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.junk_fragment_container) instanceof JunkScanResultFragment);
        JunkScanResultFragment fragment = (JunkScanResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.junk_fragment_container);
        // Runs the fragment's posted updates so the button text is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Clean 4.9KB", fragment.mJunkCleanBtn.getText().toString());
        fragment.mJunkCleanBtn.performClick();
        // The clean animation is shown before the result screen is started.
        await(() -> fragment.mCleanAnim.isShown());
        Intent intent = result(activity, 0);
        assertEquals("4.9KB", intent.getStringExtra("extra_junk_clean_info"));
        assertFalse(cache.exists());
        assertFalse(apk.exists());
        // Cleaning also stopped the running app that runApp set up.
        assertEquals(APP, shadowOf(am).getBackgroundPackage());
    }

    @Test
    public void boostListsTheRunningAppsStopsThemAndShowsTheResult() throws Exception {
        BoostActivity activity = Robolectric.buildActivity(BoostActivity.class).setup().get();
        // The button is enabled once the scan of running apps is done.
        await(() -> activity.findViewById(R.id.boost_button).isEnabled());
        assertEquals("1 apps running", ((TextView) activity.findViewById(R.id.boost_scan_count)).getText().toString());
        activity.findViewById(R.id.boost_button).performClick();
        result(activity, 1);
        assertEquals(APP, shadowOf(am).getBackgroundPackage());
        // Boosting records its time; the three-minute test relies on that record sending the tool
        // straight to the result screen.
        assertTrue(AppSettings.getInstance().isBoostRecent());
    }

    @Test
    public void coolerShowsTheCpuTemperatureAndStopsTheHeatingApps() throws Exception {
        File temp = new File(root, "cpu_temp");
        try (FileWriter w = new FileWriter(temp)) {
            // The file holds 45500, which the screen shows as 45.5 °C, one thousandth of the
            // number.
            w.write("45500\n");
        }
        AppSettings.getInstance().setCpuTempPath(temp.getPath());
        CoolActivity activity = Robolectric.buildActivity(CoolActivity.class).setup().get();
        assertEquals("45.5\u2103", ((TextView) activity.findViewById(R.id.cool_temperature)).getText().toString());
        // 45.5 × 9 / 5 + 32 = 113.9, the same temperature in Fahrenheit.
        assertEquals("113.9\u2109", CoolActivity.temperatureText(45.5f, "\u2109"));
        // One heating app is listed before the cool button is used.
        await(() -> activity.adapter.getItemCount() == 1);
        activity.findViewById(R.id.cool_button).performClick();
        result(activity, 2);
        assertEquals(APP, shadowOf(am).getBackgroundPackage());
        // After cooling, the cooler's cooldown is not over, so an immediate revisit would count as
        // already done.
        assertFalse(AppSettings.getInstance().isCoolerCooldownOver());
    }

    @Test
    public void saverShowsTheBatteryAndStopsTheDrainingApps() throws Exception {
        // The sticky broadcast holds level 40 of scale 100 with no charger; SaverActivity reads it
        // at start, and 40 / 100 is shown as Battery 40%.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        SaverActivity activity = Robolectric.buildActivity(SaverActivity.class).setup().get();
        await(() -> activity.adapter.getItemCount() == 1);
        assertEquals("Battery 40%", ((TextView) activity.findViewById(R.id.saver_level)).getText().toString());
        activity.findViewById(R.id.saver_button).performClick();
        result(activity, 3);
        assertEquals(APP, shadowOf(am).getBackgroundPackage());
        assertFalse(AppSettings.getInstance().isBatterySaverCooldownOver());
    }

    @Test
    public void largeFilesAreListedByTypeAndTheSelectedOnesDeleted() throws Exception {
        File video = new File(root, "Movies/big.mp4");
        video.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(video, "rw")) {
            // A file of exactly MIN_SIZE is listed, and the page shows its size as 10.0, in MB
            // going by the result text below.
            raf.setLength(LargeFileScanner.MIN_SIZE);
        }
        LargeFileScanner.stopScan();
        ActivityController<LargeFileActivity> visit = Robolectric.buildActivity(LargeFileActivity.class).setup();
        LargeFileActivity activity = visit.get();
        LargeFileTypeInfoFragment page = videoPage(activity, "10.0");
        ((RecyclerView) page.requireView().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Runs the click's posted work so the dialog is showing before its positive button is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the file in a viewer; its intent carries the mp4 type and the
        // read grant for the file's URI.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("video/mp4", open.getType());
        // Masking with the flag checks that it is set, whatever other flags the intent has.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Selecting all and cleaning opens a confirm dialog, whose positive button starts the
        // deletion and the result screen.
        page.requireView().findViewById(R.id.selectAllContainer).performClick();
        page.requireView().findViewById(R.id.btnClean).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent intent = result(activity, 4);
        assertEquals("10.0MB cleaned", intent.getStringExtra("extra_junk_clean_info"));
        // The file may still exist when the result starts, so the test waits for the deletion.
        await(() -> !video.exists());

        // a second visit lists what is on storage then: the deleted file gone, a new one listed
        visit.pause().stop().destroy();
        // A file of twice MIN_SIZE shows as 20.0 on the new video page.
        File added = new File(root, "Movies/new.mp4");
        try (RandomAccessFile raf = new RandomAccessFile(added, "rw")) {
            raf.setLength(2 * LargeFileScanner.MIN_SIZE);
        }
        LargeFileTypeInfoFragment again = videoPage(Robolectric.buildActivity(LargeFileActivity.class).setup().get(), "20.0");
        // One row only: new.mp4, since big.mp4 was deleted.
        assertEquals(1, ((RecyclerView) again.requireView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** The video page of the large-file screen, once it shows the given size. */
    LargeFileTypeInfoFragment videoPage(LargeFileActivity activity, String size) throws InterruptedException {
        // The pages are told apart by their large_file_type argument; type 0 is the video page.
        LargeFileTypeInfoFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LargeFileTypeInfoFragment && f.requireArguments().getInt("large_file_type") == 0) page = (LargeFileTypeInfoFragment) f;
        }
        TextView number = page.requireView().findViewById(R.id.tvFileSizeNumber);
        // Waits for the scan to put the expected total on the page before it is returned.
        await(() -> number.getText().toString().equals(size));
        return page;
    }

    @Test
    public void weChatCleanDeletesTheCheckedCacheAndTheImagesChosenByDate() throws Exception {
        // Cache 3000, image 500 and voice 700 bytes make 4200 bytes, which is 4.1 KB (4200 / 1024
        // ≈ 4.10).
        File cache = write("tencent/MicroMsg/abc/cache/x.bin", 3000);
        File image = write("tencent/MicroMsg/abc/image2/p.jpg", 500);
        File voice = write("tencent/MicroMsg/abc/voice2/v.amr", 700);
        WeChatCleanActivity activity = Robolectric.buildActivity(WeChatCleanActivity.class).setup().get();
        WechatCleanFragment main = activity.mainFragment;
        await(() -> main.mDoClean.isEnabled());
        assertEquals("4.1", main.mJunkSizeTextView.getText().toString());
        // Only the cache is checked at first: 3000 / 1024 ≈ 2.93, shown as 2.9KB.
        assertEquals("Clean 2.9KB", main.mDoClean.getText().toString());
        // Row 1 opens the by-date detail for the images.
        main.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.wechat_item_wrapper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WechatCleanDetailTimeFragment byDate = (WechatCleanDetailTimeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.wechat_fragment_container);
        // The image was just written, so it falls in the last-7-days tab, which counts 1.
        assertEquals("Last 7 days (1)", byDate.tlFiles.getTabAt(0).getText().toString());
        RecyclerView week = (RecyclerView) byDate.viewPager.getChildAt(0);
        week.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wechat_file_check).performClick();
        // Going back to the main fragment applies the image check to the clean button's total.
        activity.getSupportFragmentManager().popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idle();
        // Cache plus the image: 3000 + 500 = 3500 bytes, and 3500 / 1024 ≈ 3.42, shown as 3.4KB.
        assertEquals("Clean 3.4KB", main.mDoClean.getText().toString());
        main.mDoClean.performClick();
        Intent intent = result(activity, 5);
        assertEquals("3.4KB", intent.getStringExtra("extra_junk_clean_info"));
        assertFalse(cache.exists());
        assertFalse(image.exists());
        // The voice file was never checked, so it stays.
        assertTrue(voice.exists());

        // a later visit and the reminder's size see the files that are there now
        write("tencent/MicroMsg/abc/cache/y.bin", 1024);
        WechatCleanFragment again = Robolectric.buildActivity(WeChatCleanActivity.class).setup().get().mainFragment;
        await(() -> again.mDoClean.isEnabled());
        // Only the new 1024-byte cache file is there, so the button shows 1.0KB.
        assertEquals("Clean 1.0KB", again.mDoClean.getText().toString());
        write("tencent/MicroMsg/abc/sns/z.bin", 1024);
        // The sns file also counts as cache, as the classify table shows: 1024 + 1024 = 2048.
        assertEquals(2048, WeChatJunkScanner.getInstance(context).getJunkSize());
    }

    @Test
    public void resultScreenTitlesAndTextFollowTheMode() throws Exception {
        // Each row holds the mode, the info extra, the expected toolbar title and the expected
        // result text. Mode 0 with a size gets the word Cleaned in front; an empty info for modes
        // 0 and 5 gives the no-junk text; modes 1 to 4 show the info as given.
        String[][] cases = {{"0", "12.5MB", "Junk Clean", "Cleaned 12.5MB"}, {"0", "", "Junk Clean", "No junk left to clean"}, {"1", "Freed 1MB", "Phone Boost", "Freed 1MB"},
                {"2", "a", "CPU Cooler", "a"}, {"3", "b", "Battery Saver", "b"}, {"4", "c", "Large Files", "c"}, {"5", "", "WeChat Clean", "No junk left to clean"}};
        for (String[] c : cases) {
            Intent start = new Intent(context, CleanResultActivity.class)
                    .putExtra("extra_clean_mode", Integer.parseInt(c[0])).putExtra("extra_junk_clean_info", c[1]);
            CleanResultActivity activity = Robolectric.buildActivity(CleanResultActivity.class, start).setup().get();
            // Robolectric does not hand the window's visibility down to the check mark's drawable.
            activity.mIcYes.getDrawable().setVisible(true, false);
            // Waits for the result text to appear before its title and text are read.
            await(() -> activity.mScanResult.isShown());
            assertEquals(c[2], activity.mToolbar.getTitle().toString());
            assertEquals(c[3], activity.mScanResult.getText().toString());
        }
    }

    @Test
    public void toolsUsedInTheLastThreeMinutesGoStraightToTheResult() throws Exception {
        // Setting the three last-use times to now puts all three tools within the three-minute
        // window.
        AppSettings.getInstance().setLastBoostTime();
        AppSettings.getInstance().setLastCoolerTime();
        AppSettings.getInstance().setLastBatterySaverTime();
        Object[][] tools = {{BoostActivity.class, 1, R.string.boost_already_done}, {CoolActivity.class, 2, R.string.cool_already},
                {SaverActivity.class, 3, R.string.saver_already}};
        for (Object[] t : tools) {
            // Each tool finishes at once and starts the result screen with its already-done string
            // as the info.
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) t[0]).setup().get();
            assertTrue(activity.isFinishing());
            assertEquals(context.getString((Integer) t[2]), result(activity, (Integer) t[1]).getStringExtra("extra_junk_clean_info"));
        }
        // No background package was recorded, so none of the three tools stopped an app.
        assertEquals(null, shadowOf(am).getBackgroundPackage());
    }

    @Test
    public void runningAppsAreOtherUserAppsRunningOrUsedInTheLastHourAndDrainByForegroundTime() {
        long now = System.currentTimeMillis();
        // A system app, flagged FLAG_SYSTEM, that is running in the second process below.
        PackageInfo system = new PackageInfo();
        system.packageName = "com.android.phone";
        system.applicationInfo = new ApplicationInfo();
        system.applicationInfo.packageName = system.packageName;
        system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).installPackage(system);
        // Two user apps that are installed but have no running process; only their usage stats can
        // put them in the list.
        for (String pkg : new String[]{"com.example.chat", "com.example.old"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        // APP runs in its own process; the second process lists the system app and this test's own
        // package.
        shadowOf(am).setProcesses(java.util.Arrays.asList(new ActivityManager.RunningAppProcessInfo(APP, 1, new String[]{APP}),
                new ActivityManager.RunningAppProcessInfo("p", 2, new String[]{"com.android.phone", context.getPackageName()})));
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // Each row is a package, the minutes since it was last used and its minutes in the
        // foreground: chat 10 ago with 3, old 120 ago with 9, APP 30 ago with 1.
        Object[][] used = {{"com.example.chat", 10, 3}, {"com.example.old", 120, 9}, {APP, 30, 1}};
        for (Object[] u : used) {
            long last = now - (Integer) u[1] * 60_000L;
            shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                    .setPackageName((String) u[0]).setFirstTimeStamp(last - 1).setLastTimeStamp(last).setLastTimeUsed(last)
                    .setTotalTimeInForeground((Integer) u[2] * 60_000L).build());
        }
        List<PowerSample> samples = new BatteryInfo(context).loadPowerSamples();
        // Two samples are left: old was last used 120 minutes ago, outside the hour, and the
        // system app and the test's own package are not among them.
        assertEquals(2, samples.size());
        assertEquals("com.example.chat", samples.get(0).app.packageName);
        // Shares come from foreground time among the listed apps: chat has 3 of 3 + 1 = 4 minutes,
        // which is 75%.
        assertEquals(75, samples.get(0).percent, 0.01);
        // APP, with 1 of the 4 minutes, comes second.
        assertEquals(APP, samples.get(1).app.packageName);
    }

    @Test
    public void weChatFilesAreSortedByKindAndAge() {
        Object[][] paths = {{"/wx/cache/a", WeChatJunkScanner.TYPE_CACHE}, {"/wx/sns/a", WeChatJunkScanner.TYPE_CACHE},
                {"/wx/image2/a.log", WeChatJunkScanner.TYPE_JUNK}, {"/wx/crash/c", WeChatJunkScanner.TYPE_JUNK},
                {"/wx/image2/ab/p", WeChatJunkScanner.TYPE_IMAGE}, {"/WeiXin/p.PNG", WeChatJunkScanner.TYPE_IMAGE},
                {"/WeiXin/v.mp4", WeChatJunkScanner.TYPE_VIDEO}, {"/wx/video/v", WeChatJunkScanner.TYPE_VIDEO},
                {"/wx/voice2/v.amr", WeChatJunkScanner.TYPE_VOICE}, {"/Download/f.pdf", WeChatJunkScanner.TYPE_FILE},
                {"/wx/emoji/e", WeChatJunkScanner.TYPE_EMOJI}, {"/wx/EnMicroMsg.db", -1}, {"/WeiXin/notes.txt", -1}};
        // The path is the assertion's message, so a failure names the path that was sorted
        // wrongly.
        for (Object[] p : paths) assertEquals((String) p[0], p[1], WeChatJunkScanner.classify((String) p[0]));
        // now is day 100, so every time subtracted below stays positive.
        long day = 24 * 60 * 60 * 1000L, now = 100 * day;
        // Exactly 7 days old falls in bucket 0, while one millisecond older falls in bucket 1; the
        // 30-day edge behaves the same between buckets 1 and 2.
        assertEquals(0, WechatCleanDetailTimeFragment.bucketOf(now - 7 * day, now));
        assertEquals(1, WechatCleanDetailTimeFragment.bucketOf(now - 7 * day - 1, now));
        assertEquals(1, WechatCleanDetailTimeFragment.bucketOf(now - 30 * day, now));
        assertEquals(2, WechatCleanDetailTimeFragment.bucketOf(now - 30 * day - 1, now));
    }
}
