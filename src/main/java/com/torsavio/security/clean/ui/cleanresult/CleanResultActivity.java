/*
 * Shows the result screen after a clean task. The intent's mode and info pick the toolbar title
 * and the result text. A Lottie check mark plays on each start, and when it ends the header
 * shrinks in an animated transition to reveal that text and a close button. onCreate runs
 * parseIntent before initViews because the title and the later text read the fields it fills.
 * Leaving by back, the toolbar home item or the close button all go through onBackPressed, which
 * finishes only after a shown interstitial closes.
 */
package com.torsavio.security.clean.ui.cleanresult;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.legacy.preference.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.torsavio.security.clean.ui.base.ToolBarActivity;
import com.torsavio.security.clean.utils.DeviceUtils;

import java.util.concurrent.TimeUnit;

import unnamed.ActivityChecks;
import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AdViewFactory;
import unnamed.OneCleanUtils;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import com.airbnb.lottie.LottieComposition;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import androidx.transition.Fade;

public class CleanResultActivity extends ToolBarActivity {
    @BindView(R.id.root_container)
    public LinearLayout mRootContainer;
    @BindView(R.id.info_container)
    public RelativeLayout mInfoContainer;
    @BindView(R.id.ic_yes)
    public LottieAnimationView mIcYes;
    @BindView(R.id.scan_result)
    public TextView mScanResult;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.result_ad_container)
    public LinearLayout mAdContainer;
    @BindView(R.id.fl_wrapper)
    public FrameLayout flWrapper;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.close_btn)
    public ImageView close_btn;

    /**
     * Holds the pending post-animation timer so onStop can cancel it and the view changes never
     * run after the activity stops.
     */
    public Disposable disposable;

    public int cleanMode;
    public int cleanCoin;
    /**
     * Text for mScanResult after the animation; it stays null with no intent or a mode outside 0
     * to 5.
     */
    public String cleanInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        initViews();
    }

    public final String getResultTitle() {
        // Starts from the junk title, so an unlisted mode such as 7 falls back to it.
        String result = getString(R.string.junk_clean_title);
        switch (cleanMode) {
            case 1:
                result = getString(R.string.boost_title);
                break;
            case 2:
                result = getString(R.string.cpu_cooler_title);
                break;
            case 3:
                result = getString(R.string.battery_saver_title);
                break;
            case 4:
                result = getString(R.string.large_file_title);
                break;
            case 0:
                result = getString(R.string.junk_clean_title);
                break;
            case 5:
                result = getString(R.string.wechat_clean_title);
                break;
        }
        return result;
    }

    public final void parseIntent() {
        // Modes 1 to 4 use the info extra as is, while modes 0 and 5 build it from a size. A value
        // X becomes the cleaned prefix, a space and X, and an empty value becomes the
        // nothing-cleaned message.
        Intent data = getIntent();
        if (data != null) {
            cleanMode = data.getIntExtra("extra_clean_mode", 0);
            cleanCoin = data.getIntExtra("extra_clean_coin", 0);
            boolean isSpeedUp = (cleanMode == 1
                    || cleanMode == 2
                    || cleanMode == 3
                    || cleanMode == 4);
            if (isSpeedUp) {
                cleanInfo = data.getStringExtra("extra_junk_clean_info");
            }
            boolean isCleanJunk = (cleanMode == 0
                    || cleanMode == 5);
            if (isCleanJunk) {
                String cleanSize = data.getStringExtra("extra_junk_clean_info");
                if (!cleanSize.isEmpty()) {
                    cleanInfo = getString(R.string.junk_cleaned_prefix) + " " + cleanSize;
                } else {
                    cleanInfo = getString(R.string.junk_clean_nothing);
                }
            }
        }
    }

    public final void playResultAnimation() {
        // Loads synchronously on the main thread, so the composition is ready before onStart calls
        // playAnimation.
        LottieComposition lottieComposition = LottieComposition.Factory.fromFileSync(this, "lottie/result_done.json");
        mIcYes.setComposition(lottieComposition);
        mIcYes.enableMergePathsForKitKatAndAbove(true);
        // Attached once in onCreate but fired at the end of every play, so each onStart reruns the
        // header transition.
        mIcYes.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Waits 10 ms and returns to the main thread before touching views.
                disposable = Observable.timer(10L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> {

                            // Animate the header into its compact layout and reveal the result text
                            TransitionSet transitionSet = new TransitionSet();
                            Transition fade = new Fade();
                            // The fade skips the result text, so it is left to ChangeBounds while
                            // other newly visible views fade in.
                            fade.excludeTarget(mScanResult, true);
                            transitionSet.addTransition(fade);
                            transitionSet.addTransition(new ChangeBounds());
                            // Ordering 1 makes the set sequential, and setDuration applies 750 ms
                            // to each child, so fade then bounds take about 1.5 s.
                            transitionSet.setOrdering(1);
                            transitionSet.setDuration(750L);
                            // Must come before the layout changes below, since it captures the
                            // current state and animates to the next layout pass.
                            TransitionManager.beginDelayedTransition(mRootContainer, transitionSet);

                            LinearLayout.LayoutParams infoContainerParams = (LinearLayout.LayoutParams) mInfoContainer.getLayoutParams();
                            // Header becomes 120 dp, and the icon becomes 80 dp pinned left with a
                            // 20 dp margin, each converted to pixels for this screen.
                            infoContainerParams.height = DeviceUtils.dp2px(CleanResultActivity.this, 120.0F);
                            mInfoContainer.setLayoutParams(infoContainerParams);

                            RelativeLayout.LayoutParams icYesParams = (RelativeLayout.LayoutParams) mIcYes.getLayoutParams();
                            icYesParams.height = DeviceUtils.dp2px(CleanResultActivity.this, 80.0F);
                            icYesParams.width = DeviceUtils.dp2px(CleanResultActivity.this, 80.0F);
                            icYesParams.leftMargin = DeviceUtils.dp2px(CleanResultActivity.this, 20.0F);
                            icYesParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

                            mScanResult.setText(cleanInfo);
                            mScanResult.setVisibility(View.VISIBLE);
                            close_btn.setVisibility(View.VISIBLE);
                        });
            }
        });
        // Runs as soon as the listener is set, without waiting for the animation.
        OneCleanUtils.onLaunchResult(this, true, cleanMode, cleanCoin);
    }

    public final void initViews() {
        // Views must be inflated and bound before playResultAnimation and setupToolbar use the
        // fields.
        setContentView(R.layout.activity_clean_result);
        ButterKnife.bind(this);
        playResultAnimation();
        setupToolbar(mToolbar, getResultTitle());
        loadAd();
    }

    public final void loadAd() {
        // Fills the banner container, shows the wrapper instead of the list, then loads the result
        // placement that onBackPressed later tries to show.
        String bannerPlacementId = AdConfig.INSTANCE.getPlacementId();
        AdLoader.load(this, mAdContainer, bannerPlacementId, AdViewFactory.create(this, R.layout.ad_clean_result_banner, bannerPlacementId), null);

        flWrapper.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        String resultPlacementId = AdConfig.INSTANCE.getPlacementIdForResult();
        AdLoader.load(this, resultPlacementId, null);
    }

    @Override
    public void onBackPressed() {
        String resultPlacementId = AdConfig.INSTANCE.getPlacementIdForResult();
        // Show an interstitial when leaving the result page
        boolean isShown = AdLoader.show(this, resultPlacementId, new AdLoader.AdLoadCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
        if(!isShown){
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mIcYes.playAnimation();
    }

    @Override
    public void onStop() {
        // Cancels a timer still pending from onAnimationEnd.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home takes the same ad-gated exit as back, unless ActivityChecks.isInvalid returns true
        // for this activity.
        if (id == android.R.id.home) {
            if (ActivityChecks.isInvalid(this)) {
                return super.onOptionsItemSelected(item);
            }
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.close_btn)
    public void onClick(View view) {
        onBackPressed();
    }
}
