/*
 * Runs a one-tap memory boost as an animated overlay. After the first layout pass the icon and
 * container scale in. A looping bob and a spinning star ring then start, and the activity
 * registers with AppEventHub to scan running apps. Apps arrive through onAppAdded, and
 * onAppsLoaded totals the recommended ones, unregisters and starts the boost. Separately, a
 * handler message posted in onCreate fires after 6000 ms and calls onBoostReady, which plays the
 * reveal, sends the icon off screen and shows the boost_already_done text.
 */
package com.torsavio.security.clean.ui.boost;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.kwad.sdk.R;
import com.torsavio.security.clean.memorymodel.RunningAppInfo;
import com.torsavio.security.clean.ui.base.BaseActivity;
import com.torsavio.security.clean.ui.widgets.StarCircleView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AdViewFactory;
import unnamed.AppEventHub;
import unnamed.AppListener;
import unnamed.AppSettings;
import unnamed.BoostProgressListener;
import unnamed.Logger;
import unnamed.MemoryStatsProvider;

public class OneTapBoostActivity extends BaseActivity implements AppListener, BoostProgressListener {

    /**
     * Delivers the single minimum-duration message and holds the activity only through a weak
     * reference.
     */
    public MinDurationHandler handler;
    public ImageView boostIcon;
    public ObjectAnimator translateAnimator;
    public RelativeLayout boostContainer;
    public StarCircleView starCircleView;
    public ValueAnimator rotateAnimator;
    public View translucentBgView;
    public int screenHeight;
    public View contentView;

    /**
     * Set only by the handler when the 6000 ms timer fires; onBoostReady starts the reveal only
     * once this is true.
     */
    public boolean minDurationReached;
    public boolean readyToBoost;

    public String entryPoint;

    /**
     * Set in finish and checked by the handler and by startRevealAnimation, so neither touches the
     * views after the activity starts closing.
     */
    public boolean finished;
    public View revealView;
    public TextView messageView;
    /**
     * Filled by onAppAdded and read by sumSelectedMemory, which locks the list while it sums.
     */
    public final List<RunningAppInfo> runningApps = new ArrayList<>();

    public static final class MinDurationHandler extends Handler {
        public WeakReference<OneTapBoostActivity> activityRef;

        public MinDurationHandler(OneTapBoostActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OneTapBoostActivity activity = activityRef.get();
            // A message that arrives after the activity was collected or finished is dropped.
            if (activity != null && !isFinished(activity)) {
                switch (msg.what) {
                    case MSG_MIN_BOOST_DURATION:
                        Logger.debug("OTBActivity", "MSG_MIN_BOOST_DURATION");
                        setMinDurationReached(activity, true);
                        activity.onBoostReady();
                        break;

                }
            }
        }
    }

    public static boolean isFinished(OneTapBoostActivity activity) {
        return activity.finished;
    }

    public static boolean setMinDurationReached(OneTapBoostActivity activity, boolean newValue) {
        activity.minDurationReached = newValue;
        return newValue;
    }

    private static final int MSG_MIN_BOOST_DURATION = 1000;
    private static final long MIN_BOOST_DURATION = 6000L;
    /**
     * Sum of memSize over the apps flagged recommend; sumSelectedMemory rebuilds it from zero on
     * each call.
     */
    public int totalSize;
    public RelativeLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(-1, -1); // disable ActivityTransition

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_tap_boost);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full display height in pixels; the reveal moves the icon up by this amount so it leaves
        // the screen.
        screenHeight = dm.heightPixels;

        contentView = this.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the scale-in runs once, on the first
                // frame, when the views have their size.
                getContentView(OneTapBoostActivity.this).getViewTreeObserver().removeOnPreDrawListener(this);
                runScaleAnimation(OneTapBoostActivity.this);
                return true;
            }
        });

        messageView = findViewById(R.id.message);
        translucentBgView = findViewById(R.id.translucent_bg);
        boostIcon = OneTapBoostActivity.this.findViewById(R.id.boost_icon);
        boostContainer = OneTapBoostActivity.this.findViewById(R.id.boost_container);
        revealView = OneTapBoostActivity.this.findViewById(R.id.boost_reveal);
        revealView.setVisibility(View.INVISIBLE);
        starCircleView = OneTapBoostActivity.this.findViewById(R.id.boost_star_circle);
        starCircleView.setVisibility(View.INVISIBLE);

        adContainer = findViewById(R.id.ad_container);

        handler = new MinDurationHandler(this);
        // Starts the 6000 ms minimum display time before the scan begins; the reveal cannot start
        // earlier than this.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_MIN_BOOST_DURATION), MIN_BOOST_DURATION);

        readyToBoost = false;
        finished = false;
        runningApps.clear();
        AppSettings.getInstance().setLastBoostTime();
        MemoryStatsProvider.getInstance().refresh();

        Intent intent = this.getIntent();
        if (intent != null && intent.hasExtra("entry_point")) {
            this.entryPoint = intent.getStringExtra("entry_point");
        } else {
            // With no "entry_point" extra the launch is treated as a shortcut, and the overflow
            // menu is hidden.
            this.entryPoint = "Shortcut";
        }

        if (this.entryPoint.equals("Shortcut")) {
            this.findViewById(R.id.boost_menu).setVisibility(View.INVISIBLE);
        } else {
            this.findViewById(R.id.boost_menu).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    PopupMenu menu = new PopupMenu(OneTapBoostActivity.this, view);
                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.menu_one_tap_clean) {
                                OneTapBoostActivity.this.onCleanMenuClicked();
                            }

                            // Returning false reports the menu click as not consumed.
                            return false;
                        }
                    });
                    menu.inflate(R.menu.menu_one_tap_boost);
                    menu.show();
                }
            });
        }

        this.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Taps on the close button are ignored while the activity is already finishing.
                if (!OneTapBoostActivity.this.isFinishing()) {
                    OneTapBoostActivity.this.finish();
                }
            }
        });

        String adPlacementId = AdConfig.BOOST_AD.getId();
        AdLoader.load(this, adContainer, adPlacementId, AdViewFactory.create(this,
                R.layout.ad_one_tap_boost,
                adPlacementId), null);
    }

    public final void addRunningApp(RunningAppInfo runningApp) {
        runningApps.add(runningApp);
    }

    public final void sumSelectedMemory() {
        totalSize = 0;
        // Only apps flagged recommend count; for example, apps of 100, 250 and 40 with only the
        // first two recommended give a totalSize of 350.
        synchronized (runningApps) {
            for (RunningAppInfo app : runningApps) {
                if (app.recommend) {
                    totalSize += app.memSize;
                }
            }
        }
        AppEventHub.instance.removeListener(this);
        AppEventHub.instance.startBoost(runningApps);
    }

    public final void onCleanMenuClicked() {
    }

    @Override
    public void onDestroy() {
        // Unregisters from the hub and stops both looping animators, if they were ever created,
        // before the views go away.
        AppEventHub.instance.removeListener(this);
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (translateAnimator != null) {
            translateAnimator.cancel();
        }
        super.onDestroy();
    }

    public final void onBoostStarted() {

    }

    @Override
    public void onBoostProgressStart(int max, int current) {

    }

    @Override
    public void onBoostProgressEnd(int max, int current) {

    }

    @Override
    public void onAppsLoaded() {
        try {
            // Any exception from totalling or starting the boost is swallowed; the loading
            // animation keeps running, and the timer still leads to the reveal.
            sumSelectedMemory();
        } catch (Exception e) {
        }
    }

    @Override
    public void onAppAdded(RunningAppInfo runningApp) {
        this.addRunningApp(runningApp);
    }

    @Override
    public void onBoostStart() {

    }

    @Override
    public void onBoostFinished() {
        onBoostStarted();
    }

    @Override
    public void onBoostReady() {
        // This flag is set on every call, so the reveal depends only on minDurationReached: a call
        // before the timer fires does nothing, and the handler's call at 6000 ms starts the
        // reveal.
        readyToBoost = true;

        if (minDurationReached && readyToBoost) {
            // Once the reveal begins, a tap on the translucent background closes the activity.
            translucentBgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.debug("OTBActivity", "click translucentBgView!");
                    finish();
                }
            });
            startRevealAnimation();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1, -1); // disable ActivityTransition
        // Set after super.finish so the flag covers any later handler message or reveal call.
        finished = true;
        Logger.debug("OTBActivity", "finish() ........................");
    }

    public final void startRevealAnimation() {
        if (finished) {
            return;
        }

        try {
            // Stops the ring spin; any exception in the steps below is swallowed by the catch at
            // the end, abandoning the rest of the reveal.
            rotateAnimator.cancel();
            Animator animator;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int width = revealView.getMeasuredWidth();
                int height = revealView.getMeasuredHeight();
                int containerHeight = boostContainer.getMeasuredHeight();
                // The circle grows from the container's centre line, measured up from the reveal
                // view's bottom. With a 1080 by 1920 view and a 400 px container, it starts at
                // (540, 1720) with radius 200 and grows to radius 1920.
                int centerY = height - containerHeight / 2;
                int centerX = width / 2;
                int maxRadius = Math.max(width, height);
                animator = ViewAnimationUtils.createCircularReveal(revealView, centerX, centerY, containerHeight / 2, maxRadius);
            } else {
                // Before Lollipop the reveal is a plain fade-in.
                animator = ObjectAnimator.ofFloat(revealView, View.ALPHA, 0, 1);
            }
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The reveal view stays invisible until the animation actually starts, after
                    // the 60 ms start delay.
                    getRevealView(OneTapBoostActivity.this).setPivotX(0);
                    getRevealView(OneTapBoostActivity.this).setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(400);
            animator.setStartDelay(60);
            animator.start();

            // Cancels the endless bob before replacing it with the one-way exit movement.
            if (translateAnimator.isRunning()) {
                translateAnimator.cancel();
            }
            // Moves the icon up from its place by one full screen height, taking it off the top.
            translateAnimator = ObjectAnimator.ofFloat(boostIcon, View.TRANSLATION_Y, 0, -screenHeight);
            translateAnimator.setInterpolator(new AccelerateInterpolator());
            translateAnimator.setDuration(400);
            translateAnimator.start();

            boostContainer.setVisibility(View.INVISIBLE);

            showCleanedSize(totalSize * 1024);
        } catch (Exception ex) {
        }
    }

    public final void showCleanedSize(int totalSize) {
        messageView.setText(R.string.boost_already_done);
    }

    public final void playScaleAnimation() {
        // Overshoot scale: starts at 60%, grows to 115% and settles at 100% over 400 ms, applied
        // to both the icon and the container.
        ValueAnimator animator = ValueAnimator.ofFloat(0.6f, 1.15f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                Logger.debug("OTBActivity", "onAnimationUpdate:" + value);
                boostIcon.setScaleX(value);
                boostIcon.setScaleY(value);
                boostContainer.setScaleX(value);
                boostContainer.setScaleY(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The loading stage, and with it the app scan, begins only after the scale-in
                // ends.
                runLoadingAnimation(OneTapBoostActivity.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(400);
        animator.start();
    }

    public static void runScaleAnimation(OneTapBoostActivity activity) {
        activity.playScaleAnimation();
    }

    public final void startLoadingAnimation() {
        // Bobs the icon 20 px down and back every 1000 ms; a repeat count of -1 makes it loop
        // until it is cancelled.
        translateAnimator = ObjectAnimator.ofFloat(boostIcon, View.TRANSLATION_Y, 0, 20, 0);
        translateAnimator.setDuration(1000);
        translateAnimator.setRepeatCount(-1);
        translateAnimator.start();

        LinearInterpolator interpolator = new LinearInterpolator();
        starCircleView.setVisibility(View.VISIBLE);
        // The ring's drawn angle sweeps from 0 to 360 degrees every 600 ms and repeats until
        // startRevealAnimation or onDestroy cancels it.
        rotateAnimator = ValueAnimator.ofFloat(0, 360);
        rotateAnimator.addUpdateListener((ValueAnimator animation) -> {
            float value = (float) animation.getAnimatedValue();
            starCircleView.setAngleRange(0f, value);
        });
        rotateAnimator.setInterpolator(interpolator);
        rotateAnimator.setDuration(600);
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.start();

        // Registers before starting the scan so that onAppAdded and onAppsLoaded receive its
        // results.
        AppEventHub.instance.addListener(this);
        AppEventHub.instance.startScan();
    }

    public static void runLoadingAnimation(OneTapBoostActivity activity) {
        activity.startLoadingAnimation();
    }

    public static View getContentView(OneTapBoostActivity activity) {
        return activity.contentView;
    }

    public static View getRevealView(OneTapBoostActivity activity) {
        return activity.revealView;
    }


}
