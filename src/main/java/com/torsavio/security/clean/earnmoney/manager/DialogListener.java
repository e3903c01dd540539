/*
 * Button callbacks for the coin dialog built by AwardCallback. A reward sets the shared isDeal
 * flag and closes the dialog. After the dialog's ad closes, it either requests the multiplied
 * award for the server record or shows a local confirmation, then loads the reward video.
 */
package com.torsavio.security.clean.earnmoney.manager;

import com.torsavio.security.clean.earnmoney.dialog.GlobalAwardCoinDialog;

import unnamed.SignResult;

public class DialogListener extends GlobalAwardCoinDialog.AwardListener {

    private final AwardCallback awardCallback;
    /**
     * This is the same array that AwardCallback's dismiss lambda reads.
     */
    private final boolean[] isDeal;
    private final SignResult data;
    private final String adId;

    public DialogListener(AwardCallback awardCallback, boolean[] isDeal, SignResult data, String adId) {
        this.awardCallback = awardCallback;
        this.isDeal = isDeal;
        this.data = data;
        this.adId = adId;
    }

    @Override
    public void onAdClosed(GlobalAwardCoinDialog dialog) {
        super.onAdClosed(dialog);

        if (awardCallback.activity == null || awardCallback.activity.isFinishing()) {
            return;
        }
        // With a multiplier above 1, the base reply's record id goes to showSpinAward so the
        // server multiplies that record. With multiplier 1 only a local dialog shows coinCount,
        // with no server call; the reward video loads in both branches.
        if (awardCallback.multiplier > 1) {
            // 按倍数请求翻倍奖励
            ActManager.showSpinAward(awardCallback.activity, awardCallback.configType, awardCallback.imageName,data.info.record.id, awardCallback.multiplier, awardCallback.listener);
        } else {
            // 倍数为1，直接弹出获得金币提示
            GlobalAwardCoinDialog dialog1 = new GlobalAwardCoinDialog(awardCallback.activity);
            dialog1.setTitleText("恭喜获得 %d 金币", awardCallback.coinCount);
            dialog1.setAdId(adId);
            dialog1.showForActivity(awardCallback.activity);
        }

        // 展示激励视频
        ActManager.showRewardVideo(awardCallback.activity,awardCallback.configType);
    }

    @Override
    public void onRewarded(GlobalAwardCoinDialog dialog) {
        super.onRewarded(dialog);
        // Set before dismiss so the dismiss listener sees it and does not report onSkipped.
        isDeal[0] = true;
        if (awardCallback.activity != null && !awardCallback.activity.isFinishing()) {
            dialog.dismiss(); // 关闭当前弹窗
        }

    }
}
