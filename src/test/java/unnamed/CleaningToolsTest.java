/*
 * Runs a cleaning tool from its screen against a package the test installs and reports as a
 * running process. setUp resets static singletons and cached event-hub fields so earlier tests
 * leave no state, and tearDown resets RxJava's global hooks. The static helpers install packages,
 * write sized files to external storage and poll the main looper; the boost test waits until the
 * app's process is stopped, then advances the clock until the finish message shows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.boost.OneTapBoostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Each cleaning tool from its screen, on files and processes that the test sets up.
 */
@RunWith(RobolectricTestRunner.class)
public class CleaningToolsTest {
    public static final String APP = "com.example.game";
    Context context;
    File root;
    ActivityManager am;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        AppSettings.getInstance().init(context);
        // These statics hold instances and cached context across tests; clearing them makes each
        // screen build fresh ones.
        JunkManager.instance = null;
        WeChatJunkScanner.instance = null;
        CpuTemperatureMonitor.instance = null;
        AppEventHub.instance.context = null;
        AppEventHub.instance.lastApps = null;
        root = Environment.getExternalStorageDirectory();
        am = runApp(context);
    }

    /** Installs APP and shows it as a running process; returns the activity manager. */
    public static ActivityManager runApp(Context context) {
        install(context, APP, null);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // One running process, pid 4242, for APP; the boost test waits for this package to be
        // stopped.
        shadowOf(am).setProcesses(Collections.singletonList(new ActivityManager.RunningAppProcessInfo(APP, 4242, new String[]{APP})));
        return am;
    }

    @After
    public void tearDown() {
        // Restores RxJava's default schedulers and hooks so an override set by a test does not
        // reach the next one.
        RxJavaPlugins.reset();
    }

    /** Installs a package with the given label (none when null). */
    public static void install(Context context, String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** A file of the given size under external storage. */
    public static File write(String path, int size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        // Creates missing parent folders first; the file holds size zero bytes.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds, each advancing the main looper's clock 50 ms and sleeping 10 ms, so
        // about 20 s of looper time within about 4 s of real time; fails if the condition never
        // holds.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static Fragment top(FragmentActivity activity, int container) {
        // The fragment currently shown in the given container, or null when there is none.
        return activity.getSupportFragmentManager().findFragmentById(container);
    }


    @Test
    public void oneTapBoostStopsTheRunningAppsAndRevealsItsMessage() throws Exception {
        OneTapBoostActivity activity = Robolectric.buildActivity(OneTapBoostActivity.class).setup().get();
        // Robolectric runs no draw passes on its own, so the content view's pre-draw listeners are
        // fired by hand.
        activity.contentView.getViewTreeObserver().dispatchOnPreDraw();
        // getBackgroundPackage reports the last package passed to killBackgroundProcesses, so this
        // waits until APP has been stopped.
        await(() -> APP.equals(shadowOf(am).getBackgroundPackage()));
        // Six seconds of looper time let delayed work run before the message and the boost-recent
        // flag are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(activity.getString(R.string.boost_already_done), activity.messageView.getText().toString());
        assertTrue(AppSettings.getInstance().isBoostRecent());
    }
}
