/*
 * Shows a non-cancelable red-envelope sign-in dialog that trades a rewarded video for a larger
 * sign-in reward. The constructor preloads the sign video ad. Tapping btnOpen runs requestSignAd,
 * which shows the ad, or skips it when AdConfig says so, and calls requestSignReward once the
 * reward is earned. That method sends a "sign_big" request; on success it updates the sign-in
 * counters in SpUtils, replaces this dialog with a SignAdvanceDialog, and posts SignRefreshEvent
 * when that dialog closes. Failure codes -7 and -8 still record today as signed in.
 */
package com.torsavio.security.clean.acts.sign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.main.MainActivity;

import unnamed.AnalyticsTracker;
import unnamed.SignResult;
import unnamed.SignRefreshEvent;
import unnamed.SpUtils;
import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.ToastUtils;
import unnamed.CoinConfig;
import unnamed.DateUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.SignCallback;
import unnamed.SignRequest;

public class SignAdvanceRedDialog extends Dialog {
    @BindView(R.id.btn_open)
    public ImageView btnOpen;
    /**
     * The constructor's context; ad calls need it to be an Activity and the reward request needs a
     * MainActivity, otherwise they return without doing anything.
     */
    public Context context;

    public SignAdvanceRedDialog(@NonNull Context context) {
        this(context, R.style.SignDialogStyle);
    }

    public SignAdvanceRedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_sign_advance_red, null);
        ButterKnife.bind(this, view);
        setCancelable(false);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(-1, -2);
        // Preloading here gives the video time to load before btnOpen is tapped.
        showAdIfActivity();
        setupClick();
    }

    public final void showAdIfActivity() {
        Context context = this.context;
        if (context instanceof Activity) {
            AdLoader.load(context, AdConfig.INSTANCE.signVideoAdId(), null);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public final void setupClick() {
        this.btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SignAdvanceRedDialog.this.requestSignAd();
            }
        });
    }

    public final void requestSignAd() {
        // Without an Activity the tap is ignored and the dialog stays open.
        if (!(this.context instanceof Activity)) {
            return;
        }
        // When ads are skipped, the reward is requested directly and no analytics event is logged.
        if (AdConfig.shouldSkipAd()) {
            requestSignReward();
            return;
        }
        AnalyticsTracker.getInstance().trackEvent("签到-看视频");
        // If show returns false the ad could not be shown, so the dialog closes with a failure
        // toast; the reward request is made only from onRewarded.
        if (!AdLoader.show(this.context, AdConfig.INSTANCE.signVideoAdId(), new AdLoader.AdLoadCallback() {
            @Override
            public void onRewarded() {
                super.onRewarded();
                SignAdvanceRedDialog.this.requestSignReward();
            }
        })) {
            dismiss();
            ToastUtils.show("签到失败！");
        }
    }

    public final void requestSignReward() {
        Context context = this.context;
        if (!(context instanceof MainActivity)) {
            return;
        }
        // The amount sent comes from CoinConfig, but the dialog that follows shows the amount
        // returned in result.data.
        int coin = CoinConfig.getAdvanceSignCoin();
        SignRequest.request((MainActivity) context, "sign_big", coin, 0, "每日签到", new SignCallback<SignResult>() {
            @Override
            public void onSuccess(SignResult result) {
                // The streak and date change only when the stored daily count is 0, while the
                // count rises on every success. For example, days 4 and count 0 become days 5 and
                // count 1, and a later success leaves days at 5 with count 2.
                int continueDays = SpUtils.getInt("sp_sign_in_continue_days", 0);
                int lessCountEveryDay = SpUtils.getInt("sp_sign_in_less_count_every_day", 0);
                if (lessCountEveryDay == 0) {
                    continueDays++;
                    SpUtils.putInt("sp_sign_in_continue_days", continueDays);
                    SpUtils.putString("sp_sign_in_date", DateUtil.format(DateUtil.DAY_PATTERN));
                }
                SpUtils.putInt("sp_sign_in_less_count_every_day", lessCountEveryDay + 1);
                // This dialog is dismissed before the result dialog appears, so the two are never
                // shown together.
                SignAdvanceRedDialog.this.dismiss();
                SignAdvanceDialog signAdvanceDialog = new SignAdvanceDialog(SignAdvanceRedDialog.this.context, result.data.coin);
                signAdvanceDialog.show();
                // The refresh event is posted only after the user closes the result dialog.
                signAdvanceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialogInterface) {
                        EventBus.getDefault().post(new SignRefreshEvent());
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                // codes -7 and -8 still mark today as signed in
                if (code == -7 || code == -8) {
                    ToastUtils.show(msg);
                    // The streak grows only if the stored date is not already today, so repeated
                    // -7 or -8 failures on one day add one day at most.
                    if (!TextUtils.equals(SpUtils.getString("sp_sign_in_date", ""), DateUtil.format(DateUtil.DAY_PATTERN))) {
                        SpUtils.putInt("sp_sign_in_continue_days", SpUtils.getInt("sp_sign_in_continue_days", 0) + 1);
                    }
                    SpUtils.putString("sp_sign_in_date", DateUtil.format(DateUtil.DAY_PATTERN));
                    SignAdvanceRedDialog.this.setupClick();
                    SignAdvanceRedDialog.this.dismiss();
                    EventBus.getDefault().post(new SignRefreshEvent());
                    return;
                }
                ToastUtils.show("奖励领取失败");
            }
        });
    }
}
