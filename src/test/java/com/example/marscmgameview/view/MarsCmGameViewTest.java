/*
 * One Robolectric test of MarsCmGameView's red-packet loop, driven by a touch, Lottie runs, an
 * RxJava clock and a click. The computation scheduler is replaced by a TestScheduler, so the idle
 * timeout fires only when the test advances it. Main-thread work runs inline on the trampoline.
 * resetRx restores both plugins afterwards so later tests get the real schedulers.
 */
package com.example.marscmgameview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.example.marscmgameview.R;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MarsCmGameViewTest {
    /**
     * A virtual clock that replaces the computation scheduler; its time moves only through
     * advanceTimeBy.
     */
    final TestScheduler idleClock = new TestScheduler();

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** A touch starts the progress; each finished run earns one red packet; ten idle seconds pause it; a click spends one on the coin dialog. */
    @Test
    public void progressEarnsOneRedPacketPerRunAndClickShowsCoinDialog() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> idleClock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        MarsCmGameView view = new MarsCmGameView(activity);
        // The view is built in code, so onFinishInflate is called by hand before it is attached.
        view.onFinishInflate();
        activity.setContentView(view);
        controller.start().resume().visible();
        LottieAnimationView lottie = view.findViewById(R.id.lottieView);
        // Robolectric does not hand the window's visibility down to the drawable.
        lottie.getDrawable().setVisible(true, false);

        // An ACTION_DOWN at (0, 0) is the touch that starts the animation.
        view.onScreenTouch(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(lottie.isAnimating());
        assertEquals(0, view.getRedPacketCount());
        // Lottie reports the end of a run to its listeners; cancelling ends the current run.
        lottie.cancelAnimation();
        assertEquals(1, view.getRedPacketCount());
        // A second cancel leaves the count at 1 and a third raises it to 2, so not every cancel
        // counts as an earned run.
        lottie.cancelAnimation();
        assertEquals(1, view.getRedPacketCount());
        lottie.cancelAnimation();
        assertEquals(2, view.getRedPacketCount());
        assertEquals("2", ((TextView) view.findViewById(R.id.badgeView)).getText().toString());

        // Ten virtual seconds with no touch fire the idle timer, which stops the animation.
        idleClock.advanceTimeBy(10, TimeUnit.SECONDS);
        assertFalse(lottie.isAnimating());

        // Clicking with 88 coins spends one red packet and opens the coin dialog with the message
        // +88.
        view.onViewClick(88);
        assertEquals(1, view.getRedPacketCount());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.coin_dlg_title), shadowOf(dialog).getTitle().toString());
        assertEquals("+88", shadowOf(dialog).getMessage().toString());
    }
}
