package com.torsavio.security.clean.earnmoney;

import static com.torsavio.security.clean.earnmoney.CoinTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import androidx.fragment.app.FragmentActivity;
import coinserver.CoinServer;
import com.torsavio.security.clean.R;
import com.torsavio.security.clean.earnmoney.dialog.GlobalAwardCoinDialog;
import com.torsavio.security.clean.earnmoney.fragment.ScratchCardFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.CoinManager;
import unnamed.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest {
    CoinServer server;
    FragmentActivity activity;
    ScratchCardFragment fragment;

    @Before
    public void start() throws Exception {
        server = startServer();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.EarnActivityTheme);
        fragment = new ScratchCardFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Scratching the card books the small award (x2 offered), and the double award after the video doubles it. */
    @Test
    public void scratchAwardsAndDoubleAwardDoubles() throws Exception {
        scratchAll(fragment.getView().findViewById(R.id.mScratchTopView));
        await(() -> latestDialog() instanceof GlobalAwardCoinDialog && latestDialog().isShowing());
        GlobalAwardCoinDialog award = (GlobalAwardCoinDialog) latestDialog();
        assertEquals("恭喜获得 +50 金币", text(award, R.id.award_content));
        assertEquals("看视频领取2倍金币", text(award, R.id.award_video_btn));
        assertEquals(50, CoinManager.getCoins());

        // No ad is there: the video button books nothing.
        award.findViewById(R.id.award_video_btn).performClick();
        assertTrue(award.isShowing());
        assertEquals(50, CoinManager.getCoins());

        // As the ad layer reports a watched video: rewarded, then closed.
        award.listener.onRewarded(award);
        award.listener.onAdClosed(award);
        await(() -> latestDialog() != award && latestDialog().isShowing());
        assertEquals("恭喜获得 100 金币", text(latestDialog(), R.id.award_title));
        await(() -> CoinManager.getCoins() == 100);
        latestDialog().dismiss();
        await(() -> SpUtils.getInt("sp_scratch_used_times", 0) == 1);

        // The same record cannot be doubled twice.
        award.listener.onAdClosed(award);
        await(() -> toast().startsWith("翻倍失败"));
        assertEquals("翻倍失败：已翻倍", toast());
    }

    /** Closing the award without the video ends the round; the daily limit and a failed award reset the card. */
    @Test
    public void skipLimitAndFailure() throws Exception {
        scratchAll(fragment.getView().findViewById(R.id.mScratchTopView));
        await(() -> latestDialog() instanceof GlobalAwardCoinDialog);
        latestDialog().dismiss();
        await(() -> SpUtils.getInt("sp_scratch_used_times", 0) == 1);

        SpUtils.putInt("sp_scratch_used_times", 10);
        Dialog before = latestDialog();
        scratchAll(fragment.getView().findViewById(R.id.mScratchTopView));
        assertEquals("今天的刮刮卡已刮完，请明天再来～", toast());
        assertEquals(before, latestDialog());

        SpUtils.putInt("sp_scratch_used_times", 1);
        server.stop();
        scratchAll(fragment.getView().findViewById(R.id.mScratchTopView));
        await(() -> toast().startsWith("奖励领取失败"));
        assertEquals(before, latestDialog());
    }

    /** On a new day the daily limit counts from zero again, though the page stayed open. */
    @Test
    public void aNewDayLiftsTheDailyLimit() throws Exception {
        SpUtils.putString("sp_scratch_date", "2000-01-01");
        SpUtils.putInt("sp_scratch_used_times", 10);
        scratchAll(fragment.getView().findViewById(R.id.mScratchTopView));
        await(() -> latestDialog() instanceof GlobalAwardCoinDialog);
    }
}
