/*
 * Runs the scratch-card and spinner coin-award flows for an Activity. It maps a config type and an
 * ad slot to an ad unit id, and a type plus a small/big flag to a dialog title, coin amount,
 * multiplier and image name. handleAwardAction reads the current round's entry from the sequence
 * config and either opens an award dialog through showAwardDialog or shows a closing interstitial.
 * Multiplied awards go through requestReward, whose AwardCallback shows the coin dialog and,
 * through DialogListener, may call showSpinAward to request the multiplied coins. Callers learn of
 * dismissal through Listener.onDismissed, and of a close without the reward callback through
 * onSkipped.
 */
package com.torsavio.security.clean.earnmoney.manager;

import android.app.Activity;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.earnmoney.dialog.GlobalAwardCoinDialog;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.CoinConfig;
import unnamed.ConfigManager;
import unnamed.DoubleAwardResult;
import unnamed.SequenceConfig;
import unnamed.SignCallback;
import unnamed.SignRequest;
import unnamed.ToastUtils;

public class ActManager {
    /**
     * Alias of resolveAdUnitId; AwardCallback and DialogListener call this one.
     */
    public static String getAdUnitId(String type,AdType adType){
        return resolveAdUnitId(type,adType);
    }

    public static String  getTitle(String type){
        return getDialogTitle(type);
    }
    public static void showSpinAward(Activity activity,String type,String imageName,String fromText,int coin, Listener listener){
        requestSpinAward(activity, type, imageName,fromText, coin,listener);
    }

    public static void showRewardDialog(Activity activity, String type,int baseCoin,String imageName, int multiplier,Listener listener) {
        requestReward(activity, type,baseCoin,imageName, multiplier,listener);
    }
    // ================= 快捷入口 =================
    public static void showAwardDialog(Activity activity, String type, boolean flag, Listener listener) {
        // Despite the names, coin holds the multiplier and rate the coin amount. A multiplier of 1
        // shows the plain coin dialog with rate as its amount. Any other value goes to
        // requestReward with rate as base coin, for example spinner, flag true, small multiple 3
        // and small coin 50 give requestReward(..., 50, "turntable_small", 3, ...). Unknown types
        // give multiplier 1, amount 0 and an empty image name.
        int coin = getAwardType(type,flag);
        int rate = getAwardCount(type,flag);
        String imageName = getImageName(type,flag);
        if (coin==1){
            showCoinAwardDialog(activity,type,rate,imageName,listener);
        }else {
            requestReward(activity,type,rate,imageName,coin,listener);
        }
    }
    public static void showCoinAwardDialog(Activity activity, String type, int coin,String imageName,Listener listener) {

        // No dialog is built for a missing or finishing activity, and the listener is not called
        // in that case.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A one-element array lets the anonymous listener and the dismiss lambda share a mutable
        // flag, since captured locals must be effectively final.
        final boolean[] isDeal = {false};
        // 1. 创建全局 Dialog（注意这里传入 Activity）
        GlobalAwardCoinDialog dialog = new GlobalAwardCoinDialog(activity);
        // 设置底部广告位
        String adId = resolveAdUnitId(type,AdType.BOTTOM_FL);
        dialog.setAdId(adId);
        dialog.setTitleText(getDialogTitle(type));
        dialog.setContentText(activity.getString(R.string.earn_coin_text), "+", coin);
        // The reward-video unit id backs the dialog's video button.
        String adIdRv = resolveAdUnitId(type, AdType.OPEN_RV);
        dialog.setVideoRewardText(adIdRv, "看视频后领取");

        // 6. 设置回调（推荐使用子类重写，精简版）
        dialog.setListener(new GlobalAwardCoinDialog.AwardListener() {

            @Override
            public void onRewarded(GlobalAwardCoinDialog dialog) {
                super.onRewarded(dialog);

                // Set before dismiss so the dismiss lambda sees it and does not report onSkipped.
                isDeal[0] = true;


                if (activity != null && !activity.isFinishing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onAdClosed(GlobalAwardCoinDialog dialog) {
                super.onAdClosed(dialog);
                if (activity != null && !activity.isFinishing()) {
                    // Requests the server reward with multiplier 1, so AwardCallback shows no
                    // video upsell for it, then loads the reward video for this type.
                    showRewardDialog(activity,type ,coin,imageName,1,listener);
                    showRewardVideo(activity, type);
                }
            }

        });

        // 7. 显示弹窗
        dialog.showForActivity(activity);

        // onDismissed always runs first, and onSkipped follows only when onRewarded never ran;
        // with a null listener nothing is reported.
        dialog.setOnDismissListener(dialogListener -> {
            if (listener != null) {
                listener.onDismissed(); // 弹窗消失
                if (!isDeal[0]) {
                    listener.onSkipped(); // 直接关闭
                }
            }
        });

    }
    public static void requestReward(Activity activity, String type, int baseCoin, String imageName,
                                      int multiplier, Listener listener) {
        // Only baseCoin is sent to the server; the multiplier, type and listener travel in
        // AwardCallback, which handles success and failure.
        SignRequest.request(null,
                imageName, baseCoin, 0, "转盘",
                new AwardCallback(activity, type, baseCoin, multiplier, imageName, listener));
    }
    
    public static String getDialogTitle(String configType) {
        // A switch on a String throws NullPointerException for a null configType; unknown types
        // get an empty title.
        switch (configType) {
            case "CONFIG_TYPE_SCRATCH":
                return "刮刮卡超级金币奖励";
            case "CONFIG_TYPE_SPINNER":
                return "超级转盘金币奖励";
            default:
                return "";
        }
    }

    /**
     * Takes the round's value from the sequence config. A comma value is split by key, so "2,1,0"
     * gives "2" for open, "1" for close and "0" for show-ad. A value without a comma, or an
     * unknown key, returns the whole value. A round past the list end gives "0", and any
     * exception, such as a short split, gives "".
     */
    public static String getAwardConfig(String configType,int index,String key){
        try {
            SequenceConfig sequenceConfig = ConfigManager.getSequenceConfig(configType);
            if (index>=sequenceConfig.items.size()){
                return "0";
            }
            String config = sequenceConfig.items.get(index).value;
            if (config.contains(",")){
                String[] split = config.split(",");
                switch (key){
                    case "AWARD_DIALOG_OPEN":
                        return split[0];

                    case "AWARD_DIALOG_CLOSE":
                        return split[1];


                    case "AWARD_DIALOG_SHOW_AD":
                        return split[2];

                }
            }
            return config;
        }catch (Exception exception){

        }
        return "";

    }

    /**
     * No exception handling here; past the list end it returns two empty strings so index 1 is
     * still readable, otherwise the split may hold fewer parts.
     */
    public static String[] getConfigParts(String type, int roundCount) {
        SequenceConfig sequenceConfig = ConfigManager.getSequenceConfig(type);
        if (roundCount>=sequenceConfig.items.size()){
            return new String[]{"",""};
        }
        String config = sequenceConfig.items.get(roundCount).value;
        return config.split(",");
    }
    /**
     * Only the two known types map to ids. The case block has no break and falls out of the
     * switch, so other types and RED_PACKET_FL or GIFT_FL return "".
     */
    public static String  resolveAdUnitId(String type, AdType adType) {
        switch (type) {
            case "CONFIG_TYPE_SCRATCH":
            case "CONFIG_TYPE_SPINNER": {
                if (adType == AdType.OPEN_RV) {
                    return AdConfig.INSTANCE.getRewardVideoId();
                } else if (adType == AdType.BOTTOM_FL) {
                    return AdConfig.INSTANCE.getBottomFeedId();
                } else if (adType == AdType.CLOSE_INTERSTITIAL) {
                    return AdConfig.INSTANCE.getInterstitialId();
                }
            }
        }
        return "";
    }
    /**
     * The flag picks CoinConfig's small or big amount; unknown types give 0 coins.
     */
    public static int getAwardCount(String type,boolean flag) {
        switch (type) {
            case "CONFIG_TYPE_SCRATCH":
                return CoinConfig.getScratchCoin(flag);
            case "CONFIG_TYPE_SPINNER":
                return CoinConfig.getSpinnerCoin(flag);
        }
        return 0;
    }

    /**
     * flag true picks the small multiple and false the big one; unknown types give 1, which
     * showAwardDialog treats as a plain coin award.
     */
    public static int getAwardType(String type,boolean flag) {
        switch (type) {
            case "CONFIG_TYPE_SCRATCH":
                return flag? CoinConfig.getScratchSmallMultiple():CoinConfig.getScratchBigMultiple();
            case "CONFIG_TYPE_SPINNER":
                return flag? CoinConfig.getSpinnerSmallMultiple():CoinConfig.getSpinnerBigMultiple();
        }
        return 1;
    }
    public static String getImageName(String type,boolean flag) {
        switch (type) {
            case "CONFIG_TYPE_SCRATCH":
                return flag? "scratch_card_small":"scratch_card_big";
            case "CONFIG_TYPE_SPINNER":
                return flag? "turntable_small":"turntable_big";
        }
       return "";
    }

    /**
     * parts is the config type. A second config part of "1" loads the interstitial unit;
     * exceptions such as a one-part value are swallowed, so the award flow goes on.
     */
    public static void showInterstitialIfNeeded(Activity activity, String parts, int roundCount) {
        try {
            String[] configParts = getConfigParts(parts, roundCount);
            if ("1".equals(configParts[1])){
                AdLoader.load(activity,resolveAdUnitId(parts,AdType.CLOSE_INTERSTITIAL),null);
            }
        }catch (Exception exception){

        }
    }


    /**
     * Loads with a null callback, so no result reaches the caller.
     */
    public static void showRewardVideo(Activity activity, String type) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // 可自行加 listener
        AdLoader.load(activity, resolveAdUnitId(type, AdType.OPEN_RV), null);
    }

    public static void showCloseAd(Activity activity,String type) {
        showAdIfReady(activity,resolveAdUnitId(type,AdType.CLOSE_INTERSTITIAL));
    }
    public static void handleAwardAction(Activity activity, String type, int roundCount, String key,Listener listener) {
        // For example, a round entry "2,1,0" with AWARD_DIALOG_OPEN yields "2" and opens the big
        // award dialog.
        String configAction = getAwardConfig(type, roundCount, key);

        boolean isOpen = "AWARD_DIALOG_OPEN".equals(key);

        if (isOpen) {
            // The interstitial check runs before the award dialog for every open action, even when
            // configAction matches no case.
            showInterstitialIfNeeded(activity, type, roundCount);

            switch (configAction) {
                case "1":
                    showAwardDialog(activity, type, true, listener);
                    break;

                case "2":
                    showAwardDialog(activity, type, false, listener);
                    break;
                case "3":
                    showGiftAward(activity, type, true, listener);
                    break;
                case "4":
                    showBonusAward(activity, type, true, listener);
                    break;
                default:
                    break;
            }

        } else if ("AWARD_DIALOG_CLOSE".equals(key)) {

            // Only "1" shows the closing interstitial; any other value, including "" from a failed
            // lookup, does nothing.
            switch (configAction) {
                case "1":
                    showCloseAd(activity, type);
                    break;
                case "0":
                    // 不处理
                    break;
                default:
                    break;
            }

        }
    }

    public static void showGiftAward(Activity activity, String type, boolean b, Listener listener) {



    }

    public static void showBonusAward(Activity activity, String type, boolean b, Listener listener) {

    }
    /**
     * 尝试展示广告，如果当前没有可用广告则触发加载
     */
    public static void showAdIfReady(Activity context, String adUnitId) {
        // 尝试直接展示
        boolean shown = AdLoader.show(context, adUnitId, null);
        // On a failed show, one load is started whose success retries the show once; a failed load
        // or second show is not retried.
        if (!shown) {
            // 如果没有广告，则懒加载广告（带回调）
            AdLoader.load(context, adUnitId, new AdLoader.AdLoadCallback() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // 广告加载成功后再次尝试展示
                    AdLoader.show(context, adUnitId, null);
                }


            });
        }
    }

    /**
     * 领取金币并触发奖励流程
     */
    public static void requestSpinAward(Activity activity, String type, String imageName,String fromText,int coinMultiplier, Listener listener) {

        // Asks the server to multiply the earlier record named by fromText. The result dialog's
        // dismiss always reports onSkipped and never onDismissed, while failure reports only
        // onDismissed and shows a toast.
        SignRequest.requestDoubleAward(null, imageName,fromText, coinMultiplier, "转盘", new SignCallback<DoubleAwardResult>() {
            @Override
            public void onSuccess(DoubleAwardResult data) {
                GlobalAwardCoinDialog dialog = new GlobalAwardCoinDialog(activity);
                // The coin count shown comes from the server response, not from a local
                // multiplication.
                dialog.setTitleText("恭喜获得 %d 金币", data.detail.coin);
                dialog.setAdId(getAdUnitId(type,AdType.BOTTOM_FL));
                dialog.showForActivity(activity);
                dialog.setOnDismissListener(dialogListener -> {
                    if (listener != null) {
                        listener.onSkipped(); // 直接关闭
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if(listener != null){
                    listener.onDismissed();
                }
                ToastUtils.show("翻倍失败：" + msg);
            }
        });
    }

    // ================= 内部类 =================
    public enum AdType {
        /**
         * resolveAdUnitId maps only OPEN_RV, BOTTOM_FL and CLOSE_INTERSTITIAL; the other two
         * values resolve to "".
         */
        OPEN_RV,
        RED_PACKET_FL,
        GIFT_FL,
        BOTTOM_FL,
        CLOSE_INTERSTITIAL,

    }
    /**
     * Subclasses must implement onSkipped; onDismissed is an optional no-op hook.
     */
    public static abstract class Listener {
        public void onDismissed() {
            // 弹窗消失时调用
        }
        public abstract void onSkipped(); // 点击按钮或直接关闭调用

    }

}
