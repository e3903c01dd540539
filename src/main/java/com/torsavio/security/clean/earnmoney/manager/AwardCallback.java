/*
 * Receives the server reply to requestReward. Failure reports onDismissed and shows a toast with
 * the message and code. Success shows the coin dialog, adding a video button and badge when
 * multiplier is above 1, and passes its button events to DialogListener. The fields are public so
 * that DialogListener can read the activity, type, multiplier and listener, and the two share the
 * isDeal flag.
 */
package com.torsavio.security.clean.earnmoney.manager;

import android.app.Activity;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.earnmoney.dialog.GlobalAwardCoinDialog;

import unnamed.SignCallback;
import unnamed.SignResult;
import unnamed.ToastUtils;

public final class AwardCallback extends SignCallback<SignResult> {
    public final Activity activity;
    public final String configType;
    public final int coinCount;
    public final int multiplier;
    public final String imageName;
    public final ActManager.Listener listener;

    public AwardCallback(Activity activity, String configType, int coinCount, int multiplier, String imageName,
                         ActManager.Listener listener) {
        this.activity = activity;
        this.configType = configType;
        this.coinCount = coinCount;
        this.multiplier = multiplier;
        this.imageName = imageName;
        this.listener = listener;
    }

    @Override
    public void onFailure(int code, String msg) {
        // Failure reports only onDismissed, never onSkipped.
        if (listener != null) {
            listener.onDismissed();
        }
        ToastUtils.show("奖励领取失败" + msg + "  " + code);
    }

    @Override
    public void onSuccess(SignResult data) {
        final boolean[] isDeal = {false};
        // Checked after the reply arrives, since the activity may have finished while the request
        // ran; the listener is then not called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String adId = ActManager.getAdUnitId(configType, ActManager.AdType.BOTTOM_FL);
        GlobalAwardCoinDialog dialog = new GlobalAwardCoinDialog(activity);
        dialog.setAdId(adId);
        dialog.setTitleText(ActManager.getTitle(configType));
        dialog.setContentText(activity.getString(R.string.earn_coin_text), "+", coinCount);

        // Multiplier 1 leaves out the video button and badge; multiplier 2 shows "看视频领取2倍金币" with
        // an "x2" badge.
        if (multiplier > 1) {
            dialog.setVideoRewardText(ActManager.getAdUnitId(configType, ActManager.AdType.OPEN_RV),
                    "看视频领取" + multiplier + "倍金币",
                    coinCount);
            // 添加徽标
            dialog.setBadge("x" + multiplier, true);
        }

        // 6. 设置回调（推荐使用子类重写，精简版）
        dialog.setListener(new DialogListener(this, isDeal, data, adId));

        // 7. 显示弹窗
        dialog.showForActivity(activity);

        // onSkipped follows onDismissed only when DialogListener.onRewarded did not set isDeal[0].
        dialog.setOnDismissListener(dialogListener -> {
            if (listener != null) {
                listener.onDismissed(); // 弹窗消失
                if (!isDeal[0]) {
                    listener.onSkipped(); // 直接关闭
                }
            }
        });
    }
}
