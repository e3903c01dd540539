/*
 * Withdrawal screen that converts the coin balance into yuan at 10000 coins per yuan and lets the
 * user pick one of four fixed amounts. Each amount has a matching tag that is sent to SignRequest.
 * onCreate shows the balance, decides whether the 0.3 option is offered, loads an ad and builds
 * the clickable policy text. The withdraw button goes through tryWithdraw, which requires the
 * agreement checkbox and enough balance, and then requestWithdraw. Its callbacks show the result
 * and record when the daily 0.3 withdrawal has been used, so that option is hidden on later
 * visits.
 */
package com.torsavio.security.clean.act;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsavio.optads.base._BaseActivity;
import com.torsavio.security.clean.R;
import com.torsavio.security.clean.earnmoney.dialog.MessageDialog;
import com.torsavio.security.clean.ui.dialog.WithdrawnTipDialog;

import java.util.HashMap;
import java.util.Locale;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AdViewFactory;
import unnamed.AnalyticsTracker;
import unnamed.CoinManager;
import unnamed.NoUnderlineSpan;
import unnamed.PrivacyManager;
import unnamed.SignCallback;
import unnamed.SignRequest;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.WithdrawConfig;
import unnamed.WithdrawResponse;

public class WithdrawActivity extends _BaseActivity {

    @BindView(R.id.back)
    public ImageView back;

    @BindView(R.id.withDraw_03)
    public RelativeLayout withDraw03;
    @BindView(R.id.withdraw_25)
    public LinearLayout withDraw25;
    @BindView(R.id.withdraw_30)
    public LinearLayout withDraw30;
    @BindView(R.id.withdraw_50)
    public LinearLayout withDraw50;

    /**
     * Selected amount in yuan. It stays 0 until selectAmount runs, which initPageData always does
     * through showDaily3Option.
     */
    public float selectedAmount = 0;

    @BindView(R.id.read)
    public ImageView read;
    @BindView(R.id.withdraw_total_money)
    public TextView withdrawTotalMoney;
    @BindView(R.id.ad_container)
    public RelativeLayout adContainer;
    @BindView(R.id.tv_withdraw_policy)
    public TextView tvWithdrawPolicy;

    /**
     * Server tag for the selected amount; null until the first selection.
     */
    public String withdrawTag;

    /**
     * The request callbacks read the tag through this when the reply arrives. They therefore see
     * the selection current at that moment, not necessarily the one that was sent.
     */
    public static String getWithdrawTag(WithdrawActivity activity) {
        return activity.withdrawTag;
    }

    /**
     * All four options are reset first, so at most one stays highlighted. Type 0 gives 0.3 and
     * "withdraw_0.3_for_all". Type 1 gives 25.0: "withdraw_" + 25.0f is "withdraw_25.0", and the
     * ".0" suffix makes "withdraw_25.0.0"; 30 and 50 follow the same pattern. A type outside 0 to
     * 3 leaves every option plain and keeps the previous amount and tag.
     */
    public final void selectAmount(int type) {
        withDraw03.setBackgroundResource(R.drawable.withdraw_option_normal);
        withDraw25.setBackgroundResource(R.drawable.withdraw_option_normal);
        withDraw30.setBackgroundResource(R.drawable.withdraw_option_normal);
        withDraw50.setBackgroundResource(R.drawable.withdraw_option_normal);

        switch (type) {
            case 0:
                withDraw03.setBackgroundResource(R.drawable.withdraw_option_selected);
                selectedAmount = 0.3f;
                withdrawTag = "withdraw_" + selectedAmount + "_for_all";
                break;
            case 1:
                withDraw25.setBackgroundResource(R.drawable.withdraw_option_selected);
                selectedAmount = 25.0f;
                withdrawTag = "withdraw_" + selectedAmount + ".0";
                break;
            case 2:
                withDraw30.setBackgroundResource(R.drawable.withdraw_option_selected);
                selectedAmount = 30.0f;
                withdrawTag = "withdraw_" + selectedAmount + ".0";
                break;
            case 3:
                withDraw50.setBackgroundResource(R.drawable.withdraw_option_selected);
                selectedAmount = 50.0f;
                withdrawTag = "withdraw_" + selectedAmount + ".0";
                break;
        }
    }

    public final void requestWithdraw() {
        // The tag is empty only if no option was ever selected; the request is then not sent.
        if (TextUtils.isEmpty(withdrawTag)) {
            ToastUtils.show("异常错误，请重试！");
            return;
        }
        SignRequest.request(this, true, withdrawTag, "", new SignCallback<WithdrawResponse>() {
            @Override
            public void onSuccess(WithdrawResponse result) {
                ToastUtils.show("提现成功！");
                // Setting sp_daily_3_picked on a successful 0.3 withdrawal is what makes
                // initPageData hide that option on the next visit.
                if ("withdraw_0.3_for_all".equals(getWithdrawTag(WithdrawActivity.this))) {
                    AnalyticsTracker.getInstance().trackEvent("0_3_withdraw_succeed");
                    SpUtils.putBoolean("sp_daily_3_picked", true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // these codes mean the reward was already claimed
                if (errorCode == -201 || errorCode == -202 || errorCode == -203) {
                    // A repeated 0.3 claim is also tracked as a success and marked picked, so the
                    // option disappears even though this request failed.
                    if ("withdraw_0.3_for_all".equals(getWithdrawTag(WithdrawActivity.this))) {
                        AnalyticsTracker.getInstance().trackEvent("0_3_withdraw_succeed");
                        AnalyticsTracker.getInstance().trackEvent("0_3_withdraw_failed_repeat_pick");
                        SpUtils.putBoolean("sp_daily_3_picked", true);
                    }

                    final MessageDialog dialog = new MessageDialog(WithdrawActivity.this);
                    dialog.setTitleText("提现失败");
                    dialog.setContentText("您已经领取过奖励了,请不要重复领取");
                    dialog.setButtonText("知道了");
                    dialog.show();
                    return;
                }
                // Any other error is tracked with the server message as its value and shown in a
                // dialog. The picked flag is left unchanged, so the 0.3 option stays available.
                AnalyticsTracker.getInstance().trackEventWithValue("0_3_withdraw_failed", errorMsg);

                final MessageDialog dialog = new MessageDialog(WithdrawActivity.this);
                dialog.setTitleText("提现失败");
                dialog.setContentText("提现失败: " + errorMsg);
                dialog.setButtonText("知道了");
                dialog.show();
            }
        });

    }

    /**
     * Checks run in order, agreement first and then balance; each failure toasts and tracks its
     * reason before returning. For example, 2800 coins is 0.28 yuan, so 0.3 is refused, while 3000
     * coins gives exactly 0.3f and passes, since only a strictly larger amount fails.
     */
    public final void tryWithdraw() {
        if (!agreed) {
            ToastUtils.show("请先同意用户服务协议,隐私政策以及结算协议");
            try {
                HashMap<String, String> props = new HashMap<>();
                props.put("status", "not agree privacy");
                AnalyticsTracker.getInstance().trackEventWithProps("withdraw_goto_next", props);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        float totalAmount = CoinManager.getCoins() / 10000f;
        if (selectedAmount > totalAmount) {
            ToastUtils.show("金币余额不足，无法提现");
            try {
                HashMap<String, String> props = new HashMap<>();
                props.put("status", "not enough coin");
                AnalyticsTracker.getInstance().trackEventWithProps("withdraw_goto_next", props);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        requestWithdraw();
    }

    public final void showTotalMoney() {
        // For example, 123456 coins is 12.3456 yuan, shown as "¥12.35"; the default locale decides
        // the decimal separator.
        float totalMoney = CoinManager.getCoins() / 10000F;
        withdrawTotalMoney.setText(String.format(Locale.getDefault(), "¥%.2f", totalMoney));
    }

    public final void initPageData() {
        // The 0.3 option is offered only when WithdrawConfig reports it open and this device has
        // not recorded a successful or repeated 0.3 claim.
        showDaily3Option(WithdrawConfig.getInstance().isSmallWithdrawOpen() && !SpUtils.getBoolean("sp_daily_3_picked", false));
        loadAd();
        initPolicyText();
    }

    public final void loadAd() {
        String unitId = AdConfig.WITHDRAW.getId();
        // The ad goes into adContainer under the withdraw unit id, using a view built by
        // AdViewFactory for the same id.
        AdLoader.load(this, adContainer, unitId, AdViewFactory.create(this, unitId), null);
    }

    /**
     * Also sets the default selection, 0.3 when shown and 25 otherwise, so selectedAmount and
     * withdrawTag are set once initPageData has run.
     */
    public final void showDaily3Option(boolean isShow) {
        if (isShow) {
            withDraw03.setVisibility(View.VISIBLE);
            selectAmount(0);
        } else {
            selectAmount(1);
            withDraw03.setVisibility(View.GONE);
        }
    }

    public final void initPolicyText() {
        SpannableStringBuilder protocolBuilder = new SpannableStringBuilder();
        String targetRelation = getResources().getString(R.string.withdraw_policy_text);


        // Each of the four titles must appear in withdraw_policy_text. A missing one yields -1,
        // and setSpan rejects the negative range with an exception.
        int withdrawRule = targetRelation.indexOf("《提现规则》");
        int clearAlgorithm = targetRelation.indexOf("《结算协议》");
        int privacy = targetRelation.indexOf("《隐私政策》");
        int userRules = targetRelation.indexOf("《用户协议》");
        protocolBuilder.append(targetRelation);

        // The rules title opens a tip dialog. The settlement title opens CommonWebActivity with
        // cache mode 2, which means no cache. The user-agreement and privacy titles are shown
        // through PrivacyManager.
        NoUnderlineSpan withdrawRuleSpan = new NoUnderlineSpan(Color.parseColor("#63B2FF")) {
            @Override
            public void onClick(@NonNull View widget) {
                new WithdrawnTipDialog(WithdrawActivity.this).show();
            }
        };

        NoUnderlineSpan agreenSpan = new NoUnderlineSpan(Color.parseColor("#63B2FF")) {
            @Override
            public void onClick(@NonNull View widget) {
                String title = "结算协议";
                String url = "https://privacy-policy.example/app/withdraw_agreement.html";
                CommonWebActivity.start(WithdrawActivity.this, title, url, 2);
            }
        };

        NoUnderlineSpan userAgreenSpan = new NoUnderlineSpan(Color.parseColor("#63B2FF")) {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyManager.getInstance(getApplicationContext()).showUserAgreement(WithdrawActivity.this);
            }
        };

        NoUnderlineSpan privacySpan = new NoUnderlineSpan(Color.parseColor("#63B2FF")) {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyManager.getInstance(getApplicationContext()).showPrivacyPolicy(WithdrawActivity.this);
            }
        };

        // each linked title is six characters long, brackets included
        protocolBuilder.setSpan(withdrawRuleSpan, withdrawRule, withdrawRule + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolBuilder.setSpan(agreenSpan, clearAlgorithm, clearAlgorithm + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolBuilder.setSpan(userAgreenSpan, userRules, userRules + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolBuilder.setSpan(privacySpan, privacy, privacy + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // LinkMovementMethod makes the text view pass taps on clickable spans to their onClick
        // handlers; without it the titles would only be coloured.
        tvWithdrawPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        tvWithdrawPolicy.setText(protocolBuilder);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);

        AnalyticsTracker.getInstance().trackEvent("withdraw_enter");

        // The balance and page data are built once here; nothing in this screen refreshes them
        // while it stays open.
        showTotalMoney();
        initPageData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Agreement checkbox state. It starts unchecked on every creation, is toggled by the read
     * icon, and is not saved.
     */
    public boolean agreed = false;

    @OnClick({R.id.back, R.id.withDraw_03, R.id.withdraw_25, R.id.withdraw_30, R.id.withdraw_50, R.id.read,
            R.id.withdraw_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.withDraw_03:
                selectAmount(0);
                break;
            case R.id.withdraw_25:
                selectAmount(1);
                break;
            case R.id.withdraw_30:
                selectAmount(2);
                break;
            case R.id.withdraw_50:
                selectAmount(3);
                break;
            case R.id.withdraw_btn:
                tryWithdraw();
                break;
            case R.id.read:
                // Flips the state and its icon together, so the icon always mirrors agreed.
                agreed = !agreed;
                if (agreed) {
                    read.setImageResource(R.drawable.ic_agree_on);
                } else {
                    read.setImageResource(R.drawable.ic_agree_off);
                }
                break;
        }
    }

}
