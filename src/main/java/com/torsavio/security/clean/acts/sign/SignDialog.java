/*
 * Shows the daily sign-in dialog: a seven-day strip of coins with check marks, a title counting
 * days to the next milestone, a remaining-count line and two actions. The constructor preloads an
 * ad, reads the daily limit, paints the strip from the streak and date stored in SpUtils, and
 * loads a bottom banner ad. The normal action sends a "sign_small" request; on success it updates
 * those stored counters, repaints and opens a GlobalAwardCoinDialog. The advanced action closes
 * this dialog and opens SignAdvanceRedDialog. A tapping-hand animation points at today's coin
 * until dismiss cancels it.
 */
package com.torsavio.security.clean.acts.sign;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.torsavio.security.clean.R;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsavio.security.clean.earnmoney.dialog.GlobalAwardCoinDialog;
import com.torsavio.security.clean.ui.main.MainActivity;

import unnamed.AnalyticsTracker;
import unnamed.ThreadUtils;
import unnamed.SignResult;
import unnamed.AdViewFactory;
import unnamed.SpUtils;
import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.ToastUtils;
import unnamed.CoinConfig;
import unnamed.DateUtil;
import unnamed.SignCallback;
import unnamed.SignRequest;

public class SignDialog extends Dialog {
    /**
     * The constructor casts its context to Activity, so building this dialog from a non-Activity
     * context throws ClassCastException.
     */
    public Activity activity;
    @BindView(R.id.advance_sign_tip_tv)
    public TextView advanceSignTipTv;
    @BindView(R.id.advance_sign_tv)
    public TextView advanceSignTv;
    /**
     * Streak length read from SpUtils and capped at 7; it also serves as the index of today's coin
     * in coinArray.
     */
    public int continueDays;
    @BindView(R.id.bottom_ad_container)
    public ViewGroup bottomAdContainer;
    @BindViews({R.id.sign_day1_coin, R.id.sign_day2_coin, R.id.sign_day3_coin, R.id.sign_day4_coin, R.id.sign_day5_coin, R.id.sign_day6_coin, R.id.sign_day7_coin})
    public ImageView[] coinArray;
    @BindViews({R.id.sign_day1_text, R.id.sign_day2_text, R.id.sign_day3_text, R.id.sign_day4_text, R.id.sign_day5_text, R.id.sign_day6_text, R.id.sign_day7_text})
    public TextView[] dayTvArray;
    @BindView(R.id.general_sign_tv)
    public TextView generalSignTv;
    @BindView(R.id.hand_iv)
    public ImageView handIv;
    @BindViews({R.id.sign_day1_check, R.id.sign_day2_check, R.id.sign_day3_check, R.id.sign_day4_check, R.id.sign_day5_check, R.id.sign_day6_check, R.id.sign_day7_check})
    public ImageView[] hasSignArray;
    @BindView(R.id.sign_count_tv)
    public TextView signCountTv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    /**
     * Daily sign-in limit from CoinConfig; together with the stored daily count it gives the
     * number of sign-ins left.
     */
    public int totalSignCount;

    public SignDialog(@NonNull Context context) {
        this(context, R.style.SignDialogStyle);
    }

    public SignDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.activity = (Activity) context;
        View view = View.inflate(context, R.layout.dialog_sign, null);
        ButterKnife.bind(this, view);
        setCancelable(false);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(-1, -2);
        loadSignState();
        refreshSignViews();
        loadBottomAd();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The hand has an animation only after moveHandToCoin ran, so it is cancelled and the hand
        // hidden only in that case.
        if (this.handIv.getAnimation() != null) {
            this.handIv.getAnimation().cancel();
            this.handIv.clearAnimation();
            this.handIv.setVisibility(8);
        }
    }

    /**
     * continueDays must be 0 to 6 because coinArray has seven entries; the caller posts this only
     * while the streak is under 7.
     */
    public final void moveHandToCoin(int continueDays) {
        this.handIv.setVisibility(0);
        ImageView imageView = this.coinArray[continueDays];
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.handIv.getLayoutParams();
        // place the hand slightly off the center of the coin to tap
        layoutParams.topMargin = (imageView.getTop() + imageView.getBottom()) / 2;
        layoutParams.topMargin += 10;
        // The coin's bounds are zero before layout, which is why the caller posts this with a
        // delay. A coin spanning left 40 to right 120 puts the hand's left margin at 80 + 10 = 90.
        layoutParams.leftMargin = (imageView.getLeft() + imageView.getRight()) / 2;
        layoutParams.leftMargin += 10;
        this.handIv.setLayoutParams(layoutParams);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.sign_hand_tap);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        this.handIv.startAnimation(animation);
    }

    public final void loadSignState() {
        Activity activity = this.activity;
        // instanceof is false only for a null activity, so the preload is skipped only in that
        // case.
        if (activity instanceof Activity) {
            AdLoader.load(activity, AdConfig.INSTANCE.signDialogAdId(), null);
        }
        this.totalSignCount = CoinConfig.getSignInLimit();
    }

    @SuppressLint({"SetTextI18n"})
    public final void refreshSignViews() {
        this.generalSignTv.setText(this.activity.getString(R.string.sign_general_text, new Object[]{Integer.valueOf(CoinConfig.getSignCoin(this.continueDays))}));
        // The second argument is the remaining count: a limit of 3 with a stored daily count of 1
        // shows 3 and 2.
        this.signCountTv.setText(String.format(this.activity.getString(R.string.sign_count_text), Integer.valueOf(this.totalSignCount), Integer.valueOf(this.totalSignCount - SpUtils.getInt("sp_sign_in_less_count_every_day", 0))));
        // Capping at 7 keeps the loops below within the seven-entry arrays.
        this.continueDays = Math.min(SpUtils.getInt("sp_sign_in_continue_days", 0), 7);
        // The title counts down to day 3 while the streak is under 3, and to day 7 after that; a
        // streak of 5 passes 2 and 3 to the string.
        if (this.continueDays < 3) {
            this.titleTv.setText(Html.fromHtml(this.activity.getString(R.string.sign_title_html, new Object[]{Integer.valueOf(3 - this.continueDays), 2})));
        } else {
            this.titleTv.setText(Html.fromHtml(this.activity.getString(R.string.sign_title_html, new Object[]{Integer.valueOf(7 - this.continueDays), 3})));
        }
        // Days before today are marked as claimed: white text, check icon, claimed coin, and not
        // clickable.
        for (int i = 0; i < this.continueDays; i++) {
            this.dayTvArray[i].setTextColor(-1);
            this.hasSignArray[i].setImageResource(R.drawable.ic_sign_checked);
            this.coinArray[i].setClickable(false);
            this.coinArray[i].setImageResource(R.drawable.ic_sign_coin_claimed);
        }
        // Coins after today's index are made unclickable, so only coinArray[continueDays] keeps
        // the layout's setting; with a streak of 7 this loop does nothing.
        for (int i2 = 6; i2 > this.continueDays; i2--) {
            this.coinArray[i2].setClickable(false);
        }
        // not signed in today yet
        if (!SpUtils.getString("sp_sign_in_date", "").equals(DateUtil.format(DateUtil.DAY_PATTERN))) {
            // Both actions are revealed only when the stored date differs from today's formatted
            // date.
            this.advanceSignTv.setVisibility(0);
            this.advanceSignTipTv.setVisibility(0);
            this.generalSignTv.setText(this.activity.getString(R.string.sign_general_text, new Object[]{Integer.valueOf(CoinConfig.getSignCoin(this.continueDays))}));
            // At a streak of 7 every coin is already claimed, so no hand is shown.
            if (this.continueDays < 7) {
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SignDialog signDialog = SignDialog.this;
                        signDialog.moveHandToCoin(signDialog.continueDays);
                    }
                }, 100L);
            }
        }
    }

    public final void loadBottomAd() {
        Activity activity = this.activity;
        // A null or finishing activity skips the banner load.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AdLoader.load(this.activity, this.bottomAdContainer, AdConfig.INSTANCE.signBottomAdId(), AdViewFactory.create(this.activity, AdConfig.INSTANCE.signBottomAdId()), null);
    }

    @OnClick({R.id.general_sign_tv, R.id.advance_sign_tv})
    public void viewClick(View view) {
        int id = view.getId();
        if (id == R.id.advance_sign_tv) {
            dismiss();
            AnalyticsTracker.getInstance().trackEvent("index_highlevel_sign_in_click");
            new SignAdvanceRedDialog(this.activity).show();
        } else if (id != R.id.general_sign_tv) {
        } else {
            // When the button shows this fixed label, the tap only closes the dialog instead of
            // signing in again.
            if (this.generalSignTv.getText().equals("继续赚钱")) {
                dismiss();
                return;
            }
            AnalyticsTracker.getInstance().trackEvent("index_general_sign_in_click");
            trySignIn();
        }
    }

    public final void trySignIn() {
        // instanceof is false only for a null activity, so a null activity makes the tap do
        // nothing.
        if (this.activity instanceof Activity) {
            requestSmallSign();
        }
    }

    public final void requestSmallSign() {
        Activity activity = this.activity;
        if (!(activity instanceof MainActivity)) {
            return;
        }
        // The amount sent comes from CoinConfig for the current streak, but the award dialog shows
        // result.data.coin instead.
        SignRequest.request((MainActivity) activity, "sign_small", CoinConfig.getSignCoin(this.continueDays), 0, "每日签到", new SignCallback<SignResult>() {
            @Override
            public void onSuccess(SignResult result) {
                // The bounds check matters because a full streak of 7 would index past the seven
                // coins.
                if (SignDialog.this.continueDays < SignDialog.this.coinArray.length) SignDialog.this.coinArray[SignDialog.this.continueDays].setClickable(false);
                int continueDays = SpUtils.getInt("sp_sign_in_continue_days", 0);
                int lessCountEveryDay = SpUtils.getInt("sp_sign_in_less_count_every_day", 0);
                // As in SignAdvanceRedDialog, the streak and date change only when the stored
                // daily count is 0, while the count rises on every success.
                if (lessCountEveryDay == 0) {
                    SpUtils.putInt("sp_sign_in_continue_days", continueDays + 1);
                    SpUtils.putString("sp_sign_in_date", DateUtil.format(DateUtil.DAY_PATTERN));
                }
                SpUtils.putInt("sp_sign_in_less_count_every_day", lessCountEveryDay + 1);
                // The refresh rereads the new streak; because the stored date now matches today,
                // it does not start the hand again.
                SignDialog.this.refreshSignViews();
                SignDialog.this.dismiss();
                GlobalAwardCoinDialog makeMoneyDialog = new GlobalAwardCoinDialog(SignDialog.this.activity);
                makeMoneyDialog.setAdId(AdConfig.INSTANCE.awardDialogAdId());
                makeMoneyDialog.setTitleText("签到奖励");
                makeMoneyDialog.setContentText("恭喜获得 %d 金币", result.data.coin);
                makeMoneyDialog.showForActivity(SignDialog.this.activity);
            }

            @Override
            public void onFailure(int code, String msg) {
                // codes -7 and -8 still mark today as signed in
                if (code == -7 || code == -8) {
                    ToastUtils.show(msg);
                    if (SignDialog.this.continueDays < SignDialog.this.coinArray.length) {
                        SignDialog.this.coinArray[SignDialog.this.continueDays].setClickable(false);
                    }
                    // The streak grows only if today is not already recorded, so repeated -7 or -8
                    // failures on one day add one day at most.
                    if (!TextUtils.equals(SpUtils.getString("sp_sign_in_date", ""), DateUtil.format(DateUtil.DAY_PATTERN))) {
                        SpUtils.putInt("sp_sign_in_continue_days", SpUtils.getInt("sp_sign_in_continue_days", 0) + 1);
                    }
                    SpUtils.putString("sp_sign_in_date", DateUtil.format(DateUtil.DAY_PATTERN));
                    SignDialog.this.refreshSignViews();
                    SignDialog.this.dismiss();
                    return;
                }
                // Any other failure closes the dialog without touching the stored counters.
                ToastUtils.show("奖励领取失败");
                SignDialog.this.dismiss();
            }
        });
    }
}
