/*
 * Runs a row of tappable floating coins and the reward flow behind them, keeping a clicked flag
 * for each position, a day stamp and timer flags in SpUtils preferences. A tap maps a coin view to
 * a position, and a dialog then asks the user to watch a video. When that ad closes, the reward is
 * requested through SignRequest. On success a second dialog appears and scheduleTimedCoin hides
 * the coin, possibly starting a CoinTimer whose finish brings coins back. The static fields are
 * shared by every caller, and setCoinViews must run first or the visibility methods loop over an
 * empty array.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torsavio.security.clean.earnmoney.dialog.GlobalAwardCoinDialog;

public class FloatCoinManager {

    /**
     * Most recent CoinTimer built by scheduleTimedCoin, null until then; the failure path cancels
     * it before clearing the timer flags.
     */
    public static CoinTimer timer;
    /**
     * Set true by the timer's onStarted and false on finish or on the exhausted-coin failure;
     * while true, scheduleTimedCoin builds no second timer.
     */
    public static boolean isTimerRunning = false;
    /**
     * Index i is coin position i and pairs with the preference key "click_float_coin_pos" + i; the
     * empty default makes every loop a no-op before setCoinViews.
     */
    public static ImageView[] coinLayout = new ImageView[0];

    /**
     * Only stores and returns the flag; it starts no timer itself.
     */
    public static boolean startTimer(boolean reset) {
        isTimerRunning = reset;
        return isTimerRunning;
    }

    public static void resetCoins(Context context, boolean init) {
        resetCoinView(context, init);
    }

    public static void showRewardDialog(Context context, int clickedPos, int amount, boolean
            autoWatch) {
        showRewardDialog_(context, clickedPos, amount, autoWatch);
    }

    public static CoinTimer getTimer() {
        return timer;
    }

    public static void clickedEffect(Context context, int clickedPos, int amount) {
        loadFloatCoinAd(context, clickedPos, amount);
    }

    public static void loadFloatCoinAd(Context context, int clickedPos, int amount) {
        AnalyticsTracker.getInstance().trackEvent("float_coin");
        SignRequest.request(null, "float_small", amount, 0, "悬浮金币", new
                SignCallback<SignResult>() {

                    @Override
                    public void onFailure(int errCode, String s) {
                        ToastUtils.show(s);
                        // Only codes -8 or -11 mark the coins as exhausted. Any timer is
                        // cancelled, every position is marked clicked, visibility is refreshed so
                        // all coins hide, and the stored timer state is cleared. Other codes only
                        // show the toast.
                        if (errCode == -8 || errCode == -11) {
                            SpUtils.putBoolean("float_coin_empty", true);
                            if (getTimer() != null) {
                                getTimer().cancel();
                            }
                            resetCoins(context, true);
                            refreshCoinVisibility();
                            startTimer(false);
                            SpUtils.putBoolean("start_timed_float_coin", false);
                            SpUtils.putString("timed_float_coin_next_time", "");
                            SpUtils.putInt("last_large_float_coin", 0);
                        }
                    }

                    @Override
                    public void onSuccess(SignResult signResult) {
                        // With autoWatch false the dialog shows the won amount with a dialog ad
                        // slot instead of a video prompt.
                        showRewardDialog(context, clickedPos, amount, false);
                        // 定时金币
                        startTimedFloatCoin(context, clickedPos);
                    }
                });
    }

    public static void onCoinClicked(Context context, int clickedPos) {
        showClaimDialog(context, clickedPos);
    }

    public static void showClaimDialog(Context context, int clickedPos) {
        // The amount is read from CoinConfig at tap time, not when the coin was shown.
        int amount = getRewardCount();
        showRewardDialog_(context, clickedPos, amount, true);
    }

    public static int getRewardCount() {
        return CoinConfig.getFloatCoinCount();
    }

    public static boolean isClickedPos(String clickedPos) {
        // Position "2" reads key "click_float_coin_pos2", defaulting to false (not clicked).
        return SpUtils.getBoolean("click_float_coin_pos" + clickedPos, false);
    }

    public static void onDailyInit(Context context) {
        // On a later call the same day, it only refreshes visibility and resumes a timer if the
        // stored started flag is true. On the first call of a new day it stamps the date, clears
        // the timer and empty flags, unmarks and shows the coins, and zeroes the award progress.
        // Unmarking covers only indexes below coinLayout.length.
        if (SpUtils.getString("sp_float_coin_in_date", "").equals(DateUtil.format
                (DateUtil.DAY_PATTERN))) {
            scheduleTimedCoin(context, false, -1);
        } else {
            SpUtils.putString("sp_float_coin_in_date", DateUtil.format(DateUtil
                    .DAY_PATTERN));
            SpUtils.putBoolean("start_timed_float_coin", false);
            SpUtils.putString("timed_float_coin_next_time", "");
            SpUtils.putBoolean("float_coin_empty", false);
            resetCoinView(context, false);
            SpUtils.putInt("sp_new_award_progress", 0);
        }
    }

    public static void setCoinViews(Context context, ImageView[] coinLayouts) {
        coinLayout = coinLayouts;
        // Every non-null view is shown regardless of its stored clicked flag;
        // refreshCoinVisibility is what hides the clicked ones.
        for (int i = 0; i < coinLayout.length; i++) {
            if (coinLayouts[i] == null) continue;
            coinLayouts[i].setVisibility(View.VISIBLE);
        }
    }

    public static void onCoinViewClick(View v) {
        int id = v.getId();
        Context context = v.getContext();
        // Ids coin1 to coin4 map to positions 0 to 3; any other id is ignored.
        if (id == R.id.coin1) {
            onCoinClicked(context, 0);
        } else if (id == R.id.coin2) {
            onCoinClicked(context, 1);
        } else if (id == R.id.coin3) {
            onCoinClicked(context, 2);
        } else if (id == R.id.coin4) {
            onCoinClicked(context, 3);
        }
    }

    public static void showInterstitialAd(Activity context) {
        String adSlot = AdConfig.INSTANCE.getVideoAdSlot();
        AdLoader.load(context, adSlot, null);
    }

    public static void refreshCoinVisibility() {
        if (coinLayout == null) return;
        for (int i = 0; i < coinLayout.length; i++) {
            if (coinLayout[i] == null) continue;
            // For example, a stored true for position 1 sets coinLayout[1] to GONE.
            coinLayout[i].setVisibility(isClickedPos(String.valueOf(i)) ? View.GONE : View.VISIBLE);
        }
    }

    public static void resetCoinView(Context context, boolean init) {
        if (coinLayout == null) return;
        for (int i = 0; i < coinLayout.length; i++) {
            // The flag is written even for null views. With init true every position is marked
            // clicked and views are left untouched; with init false each is unmarked and shown.
            setClickedPos(init, String.valueOf(i));
            if (coinLayout[i] == null || init) continue;
            coinLayout[i].setVisibility(View.VISIBLE);
        }
    }

    public static void showRewardDialog_(final Context context, final int clickedPos,
                                          final int amount, final boolean
                                                  autoWatch) {
        AnalyticsTracker.getInstance().trackEvent("float_coin_reward_dialog_show");
        final GlobalAwardCoinDialog coinDialog = new GlobalAwardCoinDialog(context);
        // autoWatch true is the tap flow (video prompt, auto-watch, listener); false is the
        // after-reward flow with a dialog ad.
        if (!autoWatch) {
            coinDialog.setAdId(AdConfig.INSTANCE.getDialogAdSlot());
        }
        if (autoWatch) {
            coinDialog.setTitleText("气泡金币奖励");
            coinDialog.setContentText(context.getString(R.string
                    .get_ok_and_watch_ad_to_get_coin), "+", amount);
        } else {
            coinDialog.setTitleText("恭喜获得 %d 金币", amount);
        }
        if (autoWatch) {
            coinDialog.setVideoRewardText(AdConfig.INSTANCE.getVideoAdSlot(), "领取金币");
            coinDialog.setAutoWatch(true);
            coinDialog.setListener(new GlobalAwardCoinDialog.AwardListener() {

                @Override
                public void onAdClosed(GlobalAwardCoinDialog dialog) {
                    super.onAdClosed(dialog);
                    // The reward request waits until the video ad closes. The context must be an
                    // Activity because it is cast here and in showForActivity.
                    clickedEffect(context, clickedPos, amount);
                    showInterstitialAd((Activity) context);
                }

                @Override
                public void onRewarded(GlobalAwardCoinDialog dialog) {
                    super.onRewarded(dialog);
                    // Dismissal is skipped once the activity is finishing.
                    if (!(((Activity) context).isFinishing())) dialog.dismiss();
                }
            });
        }
        coinDialog.showForActivity((Activity) context);
    }

    public static void startTimedFloatCoin(Context context, int clickedPos) {
        scheduleTimedCoin(context, true, clickedPos);
    }

    public static void scheduleTimedCoin(final Context context, boolean clickedEffect, int
            clickedPos) {
        // true：定时金币前是否已经启动
        boolean isStarted = SpUtils.getBoolean("start_timed_float_coin", false);
        // Marking happens before the refresh so the tapped coin hides at once.
        if (clickedEffect) {
            setClickedPos(true, String.valueOf(clickedPos));
        }
        refreshCoinVisibility();
        // If a timed coin was already started, a tap only hides that coin and leaves the existing
        // schedule alone.
        if (clickedEffect && isStarted) {
            // 已经启动的就不更新
            return;
        }
        // Reached either by a tap with no timed coin started, or by a same-day onDailyInit with
        // the started flag set. A non-tap call without that flag does nothing further.
        if (!clickedEffect && isStarted || clickedEffect) {
            // 金币需要隐藏
            refreshCoinVisibility();
            if (isTimerRunning) return;
            // Example: the first tap on position 2 marks it, hides it, and, since isTimerRunning
            // is false, builds this timer. onFinished then either marks all positions clicked
            // (empty flag set) or unmarks and shows them all, and clears the stored timer state.
            timer = new CoinTimer(new CoinTimer.Callback() {
                @Override
                public void onStarted(long millis) {
                    startTimer(true);
                }

                @Override
                public void onFinished(int state) {
                    if (SpUtils.getBoolean("float_coin_empty", false)) {
                        resetCoins(context, true);
                    } else {
                        resetCoins(context, false);
                    }
                    startTimer(false);
                    SpUtils.putBoolean("start_timed_float_coin", false);
                    SpUtils.putString("timed_float_coin_next_time", "");
                    SpUtils.putInt("last_large_float_coin", 0);
                }
            }, clickedEffect);
        }
    }

    public static void setClickedPos(boolean isClicked, String clickedPos) {
        // clickedPos is already a String, so String.valueOf returns it unchanged.
        SpUtils.putBoolean("click_float_coin_pos" + String.valueOf(clickedPos),
                isClicked);
    }
}
