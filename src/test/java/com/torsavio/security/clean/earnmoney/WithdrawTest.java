/*
 * Exercises WithdrawActivity against the CoinServer from startServer. Before each test, start
 * books 10000 coins through SignRequest, so there is a balance to withdraw. Every click goes
 * through click(), which idles the main looper so that ButterKnife accepts the next click. Each
 * step's outcome is then read from the toast, a MessageDialog, CoinManager or SpUtils. The second
 * test marks the day's small withdrawal as taken before the activity starts.
 */
package com.torsavio.security.clean.earnmoney;

import static com.torsavio.security.clean.earnmoney.CoinTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import coinserver.CoinServer;
import com.torsavio.security.clean.R;
import com.torsavio.security.clean.act.CommonWebActivity;
import com.torsavio.security.clean.act.WithdrawActivity;
import com.torsavio.security.clean.earnmoney.dialog.MessageDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.CoinManager;
import unnamed.SignCallback;
import unnamed.SignRequest;
import unnamed.SignResult;
import unnamed.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    CoinServer server;

    @Before
    public void start() throws Exception {
        server = startServer();
        // A one-element array lets the anonymous callback set the flag, because captured locals
        // must be effectively final.
        boolean[] booked = {false};
        SignRequest.request(null, "scratch_card_big", 10000, 0, "test", new SignCallback<SignResult>() {
            @Override
            public void onSuccess(SignResult result) {
                booked[0] = true;
            }
        });
        // Waits until the booking is confirmed, so the activity opened by each test reads the
        // 10000-coin balance.
        await(() -> booked[0]);
    }

    /** ButterKnife lets one click through per main-looper turn. */
    static void click(android.view.View view) {
        view.performClick();
        // idle runs every message now due on the main looper, which completes the turn that
        // ButterKnife's debounce waits for.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The 0.3 yuan withdrawal needs the agreement, succeeds once, and a repeat is answered as already claimed. */
    @Test
    public void smallWithdrawOnceThenAlreadyClaimed() throws Exception {
        WithdrawActivity activity = Robolectric.setupActivity(WithdrawActivity.class);
        // 10000 coins show as ¥1.00, that is 10000 coins to the yuan.
        assertEquals("¥1.00", ((TextView) activity.findViewById(R.id.withdraw_total_money)).getText().toString());
        click(activity.findViewById(R.id.withdraw_btn));
        // The agreement is not ticked yet, so the click is refused before any request is made.
        assertEquals("请先同意用户服务协议,隐私政策以及结算协议", toast());

        click(activity.findViewById(R.id.read));
        click(activity.findViewById(R.id.withdraw_btn));
        await(() -> "提现成功！".equals(toast()));
        assertTrue(SpUtils.getBoolean("sp_daily_3_picked", false));
        // 0.3 yuan at 10000 coins per ¥1.00 costs 3000 coins: 10000 − 3000 = 7000 left.
        assertEquals(7000, CoinManager.getCoins());

        // Repeats the same withdrawal on the same day; this time the answer comes back as a
        // MessageDialog.
        click(activity.findViewById(R.id.withdraw_btn));
        await(() -> latestDialog() instanceof MessageDialog);
        assertEquals("您已经领取过奖励了,请不要重复领取", text(latestDialog(), R.id.message_content));
    }

    /** An amount above the balance is refused on the device; the settlement link opens the web page. */
    @Test
    public void balanceCheckAndPolicyLink() {
        // Set before setupActivity, so the activity reads the day's small withdrawal as already
        // taken.
        SpUtils.putBoolean("sp_daily_3_picked", true);
        WithdrawActivity activity = Robolectric.setupActivity(WithdrawActivity.class);
        click(activity.findViewById(R.id.read));
        click(activity.findViewById(R.id.withdraw_btn));
        assertEquals("金币余额不足，无法提现", toast());

        TextView policy = activity.findViewById(R.id.tv_withdraw_policy);
        Spanned text = (Spanned) policy.getText();
        // The offset of the settlement title's first character; getSpans over that single
        // character returns the clickable span covering it.
        int start = text.toString().indexOf("《结算协议》");
        text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(policy);
        // The span's onClick starts the web page from this activity, seen as its next started
        // intent.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("结算协议", web.getStringExtra("param_title"));
    }
}
