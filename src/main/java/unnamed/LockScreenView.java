/*
 * Lock view that shows a locked app's icon and name and asks for a drawn pattern before letting
 * the user through. Construction inflates the layout, installs the pattern callback and schedules
 * a short pager intro animation; the caller then sets the package name and calls refresh to load
 * that app's details. A correct pattern records the unlock time and package in preferences and
 * LockTimeStore, broadcasts an unlock intent and dismisses through the lock service. Wrong
 * patterns count toward a three-attempt limit that can open a separate recovery activity, and the
 * back key also leads to dismissal after a short delay.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import com.torsavio.security.clean.ui.applock.gui.LockDeleteAppPasswordAct;
import com.torsavio.security.clean.ui.applock.gui.LockPatternView;
import com.torsavio.security.clean.ui.applock.gui.LockUnlearnPasswordAct;

public class LockScreenView extends FrameLayout {
    public Context context;
    public View rootView;
    public ViewGroup container;
    public ImageView appIconView;
    public ImageView hiddenIcon;
    public TextView appNameView;
    public TextView titleView;
    public LockPatternView patternView;
    public TextView hintView;
    public ImageView blurredIcon;
    public ViewPager pager;
    public View pageOne;
    public View pageTwo;
    public View pageThree;
    public Handler messageHandler;
    public PackageManager packageManager;
    public ApplicationInfo appInfo;
    public Drawable appIcon;
    public String appLabel;
    public AppCompatButton actionButton;
    public ImageView slideIcon;
    public AppLockManager appLockManager;
    public String packageName;
    /**
     * Receives raw pattern events from patternView and reports each finished pattern to the
     * callback set in setupPatternView.
     */
    public PatternController patternListener;
    public PasswordChecker passwordChecker;
    /**
     * Counts wrong patterns of four or more points; this class only ever increments it after
     * construction.
     */
    public int wrongAttempts;
    /**
     * Clears the drawn pattern; it is posted 200 ms after a wrong attempt so that the wrong state
     * stays visible briefly.
     */
    public Runnable resetRunnable;

    public LockScreenView(@NonNull final Context context) {
        super(context, null, 0);
        this.wrongAttempts = 0;
        this.packageName = "";
        this.resetRunnable = new Runnable() {
            @Override
            public void run() {
                LockScreenView.this.patternView.clearPattern();
            }
        };
        // Bound to the main looper so that finishUnlock, when reached through the back key, runs
        // on the UI thread; every message except 200 is ignored.
        this.messageHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                if (msg.what == 200) {
                    finishUnlock();
                }
            }
        };
        // packageName is still empty at this point, so app details only appear after
        // setPackageName followed by refresh.
        this.initViews();
    }

    public void setParams(final WindowManager.LayoutParams params) {
    }

    /**
     * The back key is always consumed, even when the view is detached, but only an attached view
     * hands it to LockHelper and queues message 200, so finishUnlock runs 500 ms later. Every
     * other key returns false without being passed to super.
     */
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // key code 4 is the back key
        if (event.getKeyCode() == 4) {
            if (this.getParent() != null) {
                LockHelper.handleBackPressed(this.context);
                this.messageHandler.sendEmptyMessageDelayed(200, 500L);
            }
            return true;
        }
        return false;
    }

    /**
     * Reloads the label and icon for the current packageName, so it must be called after
     * setPackageName.
     */
    public void refresh() {
        this.loadAppInfo();
    }

    public void setPackageName(final String packageName) {
        this.packageName = packageName;
    }

    /**
     * Dismissal goes through the LockService singleton rather than by removing this view directly.
     */
    public final void finishUnlock() {
        LockService.getInstance().dismiss();
    }

    public final void initViews() {
        this.context = this.getContext();
        this.packageManager = this.context.getPackageManager();
        this.appLockManager = AppLockManager.getInstance();
        // Inflating with this view as the root returns that root, so rootView is this view and
        // rootView.findViewById and findViewById search the same tree.
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_lock_screen_view, this);

        this.container = rootView.findViewById(R.id.lock_bg_container);
        this.appIconView = rootView.findViewById(R.id.lock_view_app_icon);
        this.hiddenIcon = rootView.findViewById(R.id.boost_menu);
        hiddenIcon.setVisibility(GONE);
        this.appNameView = rootView.findViewById(R.id.lock_view_app_name);
        this.titleView = rootView.findViewById(R.id.lock_view_title);
        this.patternView = rootView.findViewById(R.id.unlock_pattern_view);
        this.hintView = rootView.findViewById(R.id.lock_view_hint);
        ((ImageView) findViewById(R.id.lock_view_arrow)).setImageResource(R.mipmap.ic_lock_arrow_circle);
        this.blurredIcon = rootView.findViewById(R.id.lock_view_blur_icon);
        pager = findViewById(R.id.lock_view_pager);
        // One pixel of side padding with clipToPadding turned off lets pages draw into the padding
        // area.
        pager.setPadding(1, 0, 1, 0);
        pager.setPageMargin(1);
        pager.setClipToPadding(false);
        pageOne = findViewById(R.id.lock_view_page_one);
        pageTwo = findViewById(R.id.lock_view_page_two);
        pageThree = findViewById(R.id.lock_view_page_three);
        // The 500 ms delay gives layout a chance to run first, because startIntroAnimation reads
        // the pager's width to size its drag, and a width of 0 would move nothing.
        Handler handler = new Handler();
        handler.postDelayed(this::startIntroAnimation, 500L);
        setupPatternView();
    }

    public final void loadAppInfo() {
        try {
            // GET_UNINSTALLED_PACKAGES lets the lookup also match apps that were removed but kept
            // their data. An unknown name, including the initial empty one, throws
            // NameNotFoundException, which is caught and printed, leaving the views as they were.
            this.appInfo = this.packageManager.getApplicationInfo(this.packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (this.appInfo != null) {
                this.appIcon = this.packageManager.getApplicationIcon(this.appInfo);
                this.appLabel = this.packageManager.getApplicationLabel(this.appInfo).toString();
                this.appNameView.setText(this.appLabel);
                this.appIconView.setImageDrawable(this.appIcon);
                // The palette work finishes asynchronously, so the container background can change
                // after this method returns.
                PaletteUtils.applyPaletteBackground(this.appIcon, this.container);
                this.titleView.setText(this.appLabel);
                // A new drawable from the constant state gives the blurred view its own instance,
                // since a single Drawable tracks only one set of bounds and one callback.
                this.blurredIcon.setImageDrawable(this.appIcon.getConstantState().newDrawable());
                this.hintView.setText(this.context.getString(R.string.lock_draw_to_unlock));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the pattern drawables and installs a PatternController whose detection callback holds
     * all of the unlock and failure logic.
     */
    public final void setupPatternView() {
        patternView.setGesturePatternItemInside(R.drawable.lock_gesture_item_inside);
        patternView.setResGesturePatternIteInsideWrong(R.drawable.lock_gesture_item_inside_wrong);
        patternView.setGesturePatternSelected(R.drawable.lock_gesture_selected);
        patternView.setGesturePatternSelectedWrong(R.drawable.lock_gesture_selected_wrong);
        patternView.setLineColorRight(-2130706433);
        this.passwordChecker = new PasswordChecker(context);
        this.patternListener = new PatternController(patternView);
        this.patternListener.setOnPatternDetectedListener(pattern -> {
            if (passwordChecker.checkPattern(pattern)) {
                StatisticReporter.reportUnlockSuccess("unlock_others");
                patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                // The same timestamp goes to preferences and LockTimeStore, but the broadcast
                // extra reads the clock again, so it can be slightly later.
                long currentTime = System.currentTimeMillis();
                PreferenceHelper.getInstance().putLong("lock_curr_milliseconds", currentTime);
                LockTimeStore.saveLockTime(currentTime);
                PreferenceHelper.getInstance().putString("last_load_package_name", packageName);
                LockTimeStore.setUnlockPackage(packageName);
                Intent intent = new Intent("UNLOCK_ACTION");
                intent.putExtra("LOCK_SERVICE_LASTTIME", System.currentTimeMillis());
                intent.putExtra("LOCK_SERVICE_LASTAPP", packageName);
                context.sendBroadcast(intent);

                this.appLockManager.unlockPackage(this.packageName);
                finishUnlock();
            } else {
                patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                int remaining = 0;
                // only patterns of at least four points count as an attempt
                if (pattern.size() >= 4) {
                    // Worked trace: the first counted failure makes wrongAttempts 1 and remaining
                    // 2, and the third gives 0 and still shows the hint. From the fourth failure
                    // on, remaining is negative and the hint keeps its last text.
                    remaining = 3 - ++this.wrongAttempts;
                    if (remaining >= 0) {
                        hintView.setText(getResources().getString(R.string.lock_wrong_pattern_hint, remaining));
                    }
                }
                // After three counted failures, the recovery activity opens only when a security
                // answer has been saved, meaning the stored value differs from the not-set default
                // string. Otherwise the user can keep drawing.
                if (this.wrongAttempts >= 3 && !TextUtils.equals(PreferenceHelper.getInstance().getString("key_security_question_answer", "key_security_question_answer_not_set"), "key_security_question_answer_not_set")) {
                    LockUnlearnPasswordAct.launchInNewTask(this.context);
                    finishUnlock();
                }
                // Posted for every wrong pattern, even after the recovery activity is launched.
                patternView.postDelayed(resetRunnable, 200L);
            }
        });
        patternView.setOnPatternListener(this.patternListener);
        patternView.setTactileFeedbackEnabled(true);
    }

    /**
     * Fakes a swipe of the pager across one full width over 400 ms, then starts a looping slide
     * animation on slideIcon.
     */
    public final void startIntroAnimation() {
        LockDeleteAppPasswordAct.LockPagerAdapter adapter = new LockDeleteAppPasswordAct.LockPagerAdapter(this.context);
        LockScreenView.this.pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                // positionOffset runs from 0 to 1 during the swipe, so pages one and two fade out
                // while page three fades in. At an offset of 0.25, the first two pages are at 0.75
                // alpha and the third is at 0.25.
                pageOne.setAlpha(1.0f - positionOffset);
                pageTwo.setAlpha(1.0f - positionOffset);
                pageThree.setAlpha(positionOffset);
            }

            public void onPageSelected(final int position) {
            }

            public void onPageScrollStateChanged(final int state) {
            }
        });
        // Animates an integer from 0 to the pager width, and each update turns that absolute value
        // into the step taken since the previous frame.
        final ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, LockScreenView.this.pager.getWidth()});
        animator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(final Animator animation) {
            }

            public void onAnimationEnd(final Animator animation) {
                if (pager != null) {
                    try {
                        pager.endFakeDrag();
                        // The icon starts to the left by half its width plus its width times the
                        // cosine of its rotation, and moves to the button's width once per second,
                        // repeating forever. For an unrotated 40 px icon, that runs from -60 to
                        // the button width.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(slideIcon, View.TRANSLATION_X,
                                (float) -(slideIcon.getWidth() / 2 + slideIcon.getWidth() * Math.abs(Math.cos(Math.toRadians(slideIcon.getRotation())))),
                                actionButton.getWidth());
                        animator.setDuration(1000L);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.setRepeatCount(-1);
                        animator.setRepeatMode(ObjectAnimator.RESTART);
                        animator.start();
                    } catch (Exception e) {
                    }
                }
            }

            public void onAnimationCancel(final Animator animation) {
                if (pager != null) {
                    try {
                        pager.endFakeDrag();
                    } catch (Exception e) {
                    }
                }
            }

            public void onAnimationRepeat(final Animator animation) {
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int lastValue = 0;
            public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                try {
                    int value = (int)valueAnimator.getAnimatedValue();
                    int delta = value - this.lastValue;
                    this.lastValue = value;
                    // The offset is negated because a negative fakeDragBy moves toward the next
                    // page. With a width of 1080, the steps add up to 1080 pixels dragged left.
                    pager.fakeDragBy(delta * -1);
                } catch (Exception e) {
                }
            }
        });
        animator.setDuration(400L);
        // beginFakeDrag has to come before the first update calls fakeDragBy, and the end and
        // cancel listeners release the drag with endFakeDrag.
        pager.beginFakeDrag();
        animator.start();
    }
}
