/*
 * Shows a coin reward in a styled dialog and can offer more coins for watching a rewarded video.
 * Callers fill texts and ids through the setters, then call showForActivity, which shows the
 * dialog, loads the feed ad into its container and, with autoWatch set, starts the video at once.
 * watchVideo runs only once setVideoRewardText has set a video id, and its ad callbacks go to the
 * AwardListener together with this dialog.
 */
package com.torsavio.security.clean.earnmoney.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.torsavio.security.clean.R;
import unnamed.AdLoader;
import unnamed.AdViewFactory;

/**
 * Coin award dialog: title, coin text, a bottom feed ad and, when a video ad unit is set, a button
 * that plays the rewarded video and reports onRewarded / onAdClosed to the listener.
 */
public class GlobalAwardCoinDialog extends Dialog {
    final TextView title;
    final TextView content;
    final TextView badge;
    final TextView videoButton;
    final ViewGroup adContainer;
    /**
     * Feed ad unit; null or empty means no ad is loaded.
     */
    String adId;
    /**
     * Stays null until setVideoRewardText, and watchVideo does nothing while it is null.
     */
    String videoAdId;
    boolean autoWatch;
    /**
     * Read when each callback fires, so a listener set after the video starts still receives the
     * events.
     */
    public AwardListener listener;

    public GlobalAwardCoinDialog(Context context) {
        super(context, R.style.SignDialogStyle);
        setContentView(R.layout.dialog_global_award_coin);
        title = findViewById(R.id.award_title);
        content = findViewById(R.id.award_content);
        badge = findViewById(R.id.award_badge);
        videoButton = findViewById(R.id.award_video_btn);
        adContainer = findViewById(R.id.award_ad_container);
        findViewById(R.id.award_close).setOnClickListener(v -> dismiss());
        videoButton.setOnClickListener(v -> watchVideo());
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    /**
     * The format gets the coin as its only argument, e.g. "+%d" with 50 gives "+50".
     */
    public void setTitleText(String format, int coin) {
        title.setText(String.format(format, coin));
    }

    public void setContentText(String format, int coin) {
        content.setText(String.format(format, coin));
    }

    /**
     * The format takes the prefix first and the coin second, e.g. "%s %d" with "Bonus" and 20
     * gives "Bonus 20".
     */
    public void setContentText(String format, String prefix, int coin) {
        content.setText(String.format(format, prefix, coin));
    }

    public void setVideoRewardText(String videoAdId, String text) {
        this.videoAdId = videoAdId;
        videoButton.setText(text);
        videoButton.setVisibility(View.VISIBLE);
    }

    public void setVideoRewardText(String videoAdId, String text, int coin) {
        setVideoRewardText(videoAdId, text);
    }

    public void setAutoWatch(boolean autoWatch) {
        this.autoWatch = autoWatch;
    }

    public void setBadge(String text, boolean show) {
        badge.setText(text);
        badge.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setListener(AwardListener listener) {
        this.listener = listener;
    }

    public void showForActivity(Activity activity) {
        // A missing or finishing activity gets no dialog and no ad.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        show();
        // The ad loads only after show(), into the container of the now visible dialog.
        if (adId != null && !adId.isEmpty()) {
            AdLoader.load(activity, adContainer, adId, AdViewFactory.create(activity, adId), null);
        }
        if (autoWatch) {
            watchVideo();
        }
    }

    void watchVideo() {
        if (videoAdId == null) {
            return;
        }
        AdLoader.show(getContext(), videoAdId, new AdLoader.AdLoadCallback() {
            @Override
            public void onRewarded() {
                // The base callback runs first, then the listener gets this dialog so it can
                // update or close it.
                super.onRewarded();
                if (listener != null) {
                    listener.onRewarded(GlobalAwardCoinDialog.this);
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (listener != null) {
                    listener.onAdClosed(GlobalAwardCoinDialog.this);
                }
            }
        });
    }

    /**
     * Both callbacks have empty bodies, so a subclass overrides only the events it needs.
     */
    public static abstract class AwardListener {
        public void onRewarded(GlobalAwardCoinDialog dialog) {
        }

        public void onAdClosed(GlobalAwardCoinDialog dialog) {
        }
    }
}
