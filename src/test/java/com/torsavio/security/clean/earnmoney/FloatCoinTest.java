/*
 * Drives FloatCoinFragment inside a bare FragmentActivity against the CoinServer from startServer.
 * The claim helper is the shared path: it clicks a coin, checks that the award dialog for floating
 * coins opened, and reports the ad as closed through that dialog's listener. Each test then waits
 * for the booking to show in CoinManager, in SpUtils flags and in the coins' visibility. start
 * must run before claim, because root is set only once the fragment is committed, and stop shuts
 * down the server that each test started.
 */
package com.torsavio.security.clean.earnmoney;

import static com.torsavio.security.clean.earnmoney.CoinTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import coinserver.CoinServer;
import com.torsavio.security.clean.R;
import com.torsavio.security.clean.earnmoney.dialog.GlobalAwardCoinDialog;
import com.torsavio.security.clean.earnmoney.fragment.FloatCoinFragment;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.CoinManager;
import unnamed.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class FloatCoinTest {
    CoinServer server;
    View root;

    @Before
    public void start() throws Exception {
        server = startServer();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before the fragment is added, so the fragment's views inflate with
        // EarnActivityTheme's attributes.
        activity.setTheme(R.style.EarnActivityTheme);
        FloatCoinFragment fragment = new FloatCoinFragment();
        // commitNow runs the transaction at once, so getView on the next line already returns the
        // inflated view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns the award dialog itself, not the one shown after the claim, so callers can compare
     * latestDialog against it to wait for the follow-up dialog.
     */
    GlobalAwardCoinDialog claim(int id) throws Exception {
        root.findViewById(id).performClick();
        GlobalAwardCoinDialog dialog = (GlobalAwardCoinDialog) latestDialog();
        assertEquals("气泡金币奖励", text(dialog, R.id.award_title));
        // As the ad layer reports the closed video.
        dialog.listener.onAdClosed(dialog);
        return dialog;
    }

    /** A coin's claim books the floating coins after the video, hides that coin and brings it back when the timer ends. */
    @Test
    public void claimedCoinHidesAndComesBack() throws Exception {
        GlobalAwardCoinDialog first = claim(R.id.coin1);
        // The follow-up dialog is a new instance; comparing against first waits until it replaces
        // the award dialog instead of reading the old dialog's title.
        await(() -> latestDialog() != first && latestDialog().isShowing());
        assertEquals("恭喜获得 20 金币", text(latestDialog(), R.id.award_title));
        assertEquals(20, CoinManager.getCoins());
        assertEquals(View.GONE, root.findViewById(R.id.coin1).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.coin2).getVisibility());
        // The assertions above show only the claimed coin1 is hidden while coin2 stays; this flag
        // is set by the same claim.
        assertTrue(SpUtils.getBoolean("start_timed_float_coin", false));

        // The shadow main looper runs delayed messages only as idleFor moves its clock; five
        // minutes of looper time lets the coin's timer end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(View.VISIBLE, root.findViewById(R.id.coin1).getVisibility());
    }

    /** With the day's pool empty (-11) every coin goes and stays gone. */
    @Test
    public void emptyPoolHidesAllCoins() throws Exception {
        // With floatPool at zero the server refuses the claim, so the test waits on the empty flag
        // rather than on a follow-up dialog.
        server.floatPool = 0;
        claim(R.id.coin2);
        await(() -> SpUtils.getBoolean("float_coin_empty", false));
        // Only coin2 was claimed, yet all four coin ids are checked.
        for (int id : new int[]{R.id.coin1, R.id.coin2, R.id.coin3, R.id.coin4}) {
            assertEquals(View.GONE, root.findViewById(id).getVisibility());
        }
        assertEquals(0, CoinManager.getCoins());
    }
}
