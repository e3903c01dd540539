/*
 * Shows a pattern lock screen for the package named in the launch intent and acts on the result.
 * onCreate finds the views; each onStart runs initData, which reads the intent extras, loads the
 * target app's icon and label, wires the pattern listener and registers a finish receiver, and
 * then asks for an ad. When that ad loads, a handler fake-drags the ViewPager onto its second
 * page. A correct pattern either returns to LockMasterAct or records the unlock and releases the
 * package through AppLockManager. Repeated wrong patterns open a popup menu leading to password
 * recovery.
 */
package com.torsavio.security.clean.ui.applock.gui;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.base.BaseActivity;

import java.io.IOException;

import unnamed.StatisticReporter;
import unnamed.AdViewFactory;
import unnamed.PatternController;
import unnamed.LockFooterHolder;
import unnamed.PreferenceHelper;
import unnamed.AdConfig;
import unnamed.ScreenStyleHelper;
import unnamed.LockTimeStore;
import unnamed.AdLoader;
import unnamed.AppLockManager;
import unnamed.PasswordChecker;
import unnamed.Logger;
import unnamed.AdHelper;
import unnamed.LockHelper;

/**
 * Serves as the click listener only for the menu button, so onClick does not look at which view
 * was clicked.
 */
public class LockDeleteAppPasswordAct extends BaseActivity implements View.OnClickListener {
    public static final String TAG = LockDeleteAppPasswordAct.class.getSimpleName();

    public ImageView menuButton;

    public LockPatternView patternView;
    public ImageView appIconView;
    public TextView appNameView;
    public TextView hintView;
    public LinearLayout containerLayout;
    /**
     * Second icon and name views that show the same app on another part of the layout.
     */
    public ImageView appIconCopyView;
    public TextView appNameCopyView;
    public AlertDialog confirmDialog;

    public View patternPage;
    public View patternPageOverlay;
    public View guidePage;
    public ViewPager viewPager;
    public ImageView rotatingIcon;
    public AppCompatButton actionButton;

    /**
     * Both values come from intent extras in initData. lockFrom picks the success and back-press
     * routes: "lock_from_lock_main_activity", "lock_from_finish", or anything else.
     */
    public String lockPackageName;
    public String lockFrom;
    public Drawable appIcon;
    public String appLabel;

    public ApplicationInfo appInfo;
    public PackageManager packageManager;
    /**
     * Counts wrong patterns of at least four points. Nothing in this class resets it, so once it
     * reaches 3 every later wrong pattern shows the menu again.
     */
    public int wrongAttempts = 0;
    /**
     * Posted 200 ms after a wrong pattern, so the Wrong display stays visible briefly before the
     * grid clears.
     */
    public Runnable resetPatternTask = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };
    public PasswordChecker patternChecker;
    public PatternController patternListener;
    public PopupMenu popupMenu;
    public AppLockManager lockManager;
    /**
     * Held so initData can unregister the previous instance before registering a new one on the
     * next onStart.
     */
    public FinishReceiver finishReceiver;


    /**
     * The order matters: findViews must run before bindListeners, which uses menuButton. Data
     * setup waits for onStart, when every view already exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");

        setContentView(R.layout.layout_password_lock);

        this.findViews(savedInstanceState);
        this.bindListeners();


    }


    public final void bindListeners() {
        menuButton.setOnClickListener(this);
    }

    /**
     * Runs on every onStart, so after onNewIntent replaces the intent the extras are read again.
     * The footer view is inflated with no parent and handed to LockFooterHolder, and it is not
     * added to this activity's layout here.
     */
    public final void initData() {
        lockPackageName = this.getIntent().getStringExtra("lock_package_name");
        lockFrom = this.getIntent().getStringExtra("lock_from");
        packageManager = getPackageManager();
        lockManager = AppLockManager.getInstance();
        View footerView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_secure_item, null);
        new LockFooterHolder(footerView, LockDeleteAppPasswordAct.this, lockPackageName, true);
        loadAppInfo();
        initPatternView();
        // Without this unregister, each restart would leave one more registered receiver.
        if (finishReceiver != null) unregisterReceiver(finishReceiver);
        finishReceiver = new FinishReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish_unlock_this_app");
        // On API 33 and later the receiver is registered as not exported. Older versions pass a
        // permission built from the package name, so only senders holding that permission can
        // deliver the broadcast.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(finishReceiver, intentFilter, RECEIVER_NOT_EXPORTED); else registerReceiver(finishReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        StatisticReporter.reportLockShow("unlock_others");

    }

    /**
     * If the package is not found, the exception is printed and the views keep their layout
     * defaults, with appIcon left null.
     */
    public final void loadAppInfo() {
        try {
            // GET_UNINSTALLED_PACKAGES also lets the lookup find packages that were uninstalled
            // but whose data was kept.
            appInfo = packageManager.getApplicationInfo(lockPackageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (appInfo != null) {
                appIcon = packageManager.getApplicationIcon(appInfo);
                appLabel = packageManager.getApplicationLabel(appInfo).toString();
                appIconView.setImageDrawable(appIcon);
                appNameView.setText(appLabel);
                hintView.setText(getString(R.string.gp_applock_delete_password_hint));
                // A new Drawable is built from the icon's constant state, so the two ImageViews do
                // not share one Drawable instance.
                appIconCopyView.setImageDrawable(appIcon.getConstantState().newDrawable());
                appNameCopyView.setText(appLabel);

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void initPatternView() {
        // ARGB white with alpha 0x80, a half-transparent line for correct patterns.
        patternView.setLineColorRight(0x80ffffff);
        /**
         * 初始化设置图案工具类
         */
        patternChecker = new PasswordChecker(this);
        patternListener = new PatternController(patternView);
        // The callback receives the drawn cells once a pattern is finished, and PasswordChecker
        // decides whether they match.
        patternListener.setOnPatternDetectedListener(list -> {
            if (patternChecker.checkPattern(list)) {
                StatisticReporter.reportUnlockSuccess("unlock_others");

                patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                // Coming from the main lock screen, success just reopens LockMasterAct. Every
                // other origin records a full unlock.
                if (lockFrom.equals("lock_from_lock_main_activity")) {
                    startActivity(new Intent(LockDeleteAppPasswordAct.this, LockMasterAct.class));
                    finish();
                } else {
                    // The same timestamp goes to both stores. The broadcast below reads the clock
                    // again, so its time can be a few milliseconds later.
                    long lockTime = System.currentTimeMillis();
                    PreferenceHelper.getInstance().putLong(
                            "lock_curr_milliseconds", lockTime);
                    LockTimeStore.saveLockTime(lockTime);


                    PreferenceHelper.getInstance().putString(
                            "last_load_package_name", lockPackageName);
                    LockTimeStore.setUnlockPackage(lockPackageName);

                    // setPackage limits delivery to receivers inside this app.
                    Intent i = new Intent("UNLOCK_ACTION");
                    i.setPackage(getPackageName());
                    i.putExtra("LOCK_SERVICE_LASTTIME", System.currentTimeMillis());
                    i.putExtra("LOCK_SERVICE_LASTAPP", lockPackageName);
                    sendBroadcast(i);


                    // The package is released only after the state has been saved and broadcast.
                    // The activity then closes.
                    lockManager.unlockPackage(lockPackageName);

                    finish();
                }
            } else {
                // Patterns shorter than four points still show Wrong but do not count as attempts.
                patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                // For example, three wrong patterns of four or more points leave wrongAttempts at
                // 3 and remainTimes at 0, so the hint is set and the menu opens. On a fourth,
                // remainTimes is -1, so the hint is left as it is but the menu still shows.
                if (list.size() >= 4) {
                    wrongAttempts++;
                    int remainTimes = 3 - wrongAttempts;
                    if (remainTimes >= 0) {
                        Resources r = getResources();
                        String tip = r.getString(R.string.gp_applock_password_wrong_hint);
                        hintView.setText(tip);
                    }
                }

                if (wrongAttempts >= 3) {
                    // Created lazily and shared with onClick, so both paths show the same menu.
                    if (popupMenu == null) {
                        createPopupMenu();
                    }
                    popupMenu.show();
                }
                // we're wrong
                patternView.postDelayed(resetPatternTask, 200);
            }
        });


        patternView.setOnPatternListener(patternListener);
        patternView.setTactileFeedbackEnabled(true);

    }

    /**
     * The menu is anchored at the menu button. "Forget password" opens the recovery dialog. The
     * other item starts LockDeleteSelfPasswordAct for a fixed package with lock_from set to
     * "lock_from_unlock", without finishing this screen.
     */
    public void createPopupMenu() {
        popupMenu = new PopupMenu(this, menuButton);
        popupMenu.getMenuInflater().inflate(R.menu.menu_lock_increate_password, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.lock_wrong_forget_password:
                    LockDeleteAppPasswordAct.this.showForgotPasswordDialog();
                    return true;
                case R.id.lock_wrong_try_this_app:
                    Intent intent = new Intent(LockDeleteAppPasswordAct.this, LockDeleteSelfPasswordAct.class);
                    intent.putExtra("lock_package_name", "com.torsavio.new.rabbit.clean.redpocket.android");
                    intent.putExtra("lock_from", "lock_from_unlock");
                    startActivity(intent);
                    return true;
                default:
                    return false;
            }
        });
    }

    /**
     * ScreenStyleHelper runs before any lookup. The four pattern drawables set the look of each
     * cell in its normal and wrong states.
     */
    public final void findViews(Bundle savedInstanceState) {
        ScreenStyleHelper.apply(this);
        menuButton = findViewById(R.id.lock_menu_wrong_password);

        patternView = findViewById(R.id.lock_pattern_view);
        patternView.setGesturePatternItemInside(R.drawable.lock_gesture_item_inside);
        patternView.setResGesturePatternIteInsideWrong(R.drawable.lock_gesture_item_inside_wrong);
        patternView.setGesturePatternSelected(R.drawable.lock_gesture_selected);
        patternView.setGesturePatternSelectedWrong(R.drawable.lock_gesture_selected_wrong);

        appIconView = findViewById(R.id.lock_app_icon);
        appNameView = findViewById(R.id.lock_app_name);
        hintView = findViewById(R.id.lock_draw_pattern_to_unlock);
        containerLayout = findViewById(R.id.lock_password_container);

        viewPager = findViewById(R.id.lock_swipe_viewpager);
        // One-pixel side padding and a one-pixel page gap, with clipToPadding off, let the pages
        // draw into the padding area.
        viewPager.setPadding(1, 0, 1, 0);
        viewPager.setPageMargin(1);
        viewPager.setClipToPadding(false);
        patternPage = findViewById(R.id.swipe_pattern_layout);
        appNameCopyView = findViewById(R.id.lock_app_name_copy);
        appIconCopyView = findViewById(R.id.lock_icon_copy);
        patternPageOverlay = findViewById(R.id.swipe_pattern_view_overlay);
        guidePage = findViewById(R.id.lock_guide_page);
        ((ImageView) findViewById(R.id.icon_default)).setImageResource(R.mipmap.ic_lock_arrow_circle);


    }

    /**
     * A null container means loadAd only loads the ad. The load callback posts message 0, which
     * starts the swipe animation.
     */
    public final void showAdDelayed() {
        LockDeleteAppPasswordAct.this.loadAd(this, null,
                new AdHelper.FeedAdCallback() {
                    @Override
                    public void onAdLoaded2() {
                        startAnimationHandler.sendEmptyMessage(0);
                    }
                });


    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity. Any
     * message it receives starts the swipe, whatever its code.
     */
    @SuppressLint("HandlerLeak")
    public Handler startAnimationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LockDeleteAppPasswordAct.this.startSwipeAnimation();
        }
    };

    /**
     * A new adapter and a new page-change listener are attached on every call, and then the pager
     * is fake-dragged one full width toward page 1.
     */
    public final void startSwipeAnimation() {

        viewPager.setAdapter(new LockPagerAdapter(this));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset rises from 0 to 1 while moving from page 0 to page 1. At 0.25 the
                // pattern page and its overlay fade to 0.75 and the guide page reaches 0.25.
                patternPage.setAlpha(1 - positionOffset);
                patternPageOverlay.setAlpha(1 - positionOffset);
                guidePage.setAlpha(positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        // Animates from 0 to the pager width in pixels. On a 1080 px pager, the update deltas add
        // up to a drag of -1080 px over 400 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, viewPager.getWidth());
        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                if (viewPager != null)
                    try {
                        // Ending the fake drag lets the pager settle on whichever page the drag
                        // reached.
                        viewPager.endFakeDrag();
                        Logger.debug(TAG, "radians = " + Math.cos(Math.toRadians(rotatingIcon.getRotation())));
                        // Loops rotatingIcon horizontally from just off its left edge to the
                        // action button's width, once per second. With a 100 px width and 45°
                        // rotation, it starts at -(50 + 100·0.707) ≈ -120.7.
                        ObjectAnimator animator = ObjectAnimator
                                .ofFloat(
                                        rotatingIcon,
                                        View.TRANSLATION_X,
                                        new float[]{(float) -(rotatingIcon.getWidth() / 2 + rotatingIcon.getWidth() * Math
                                                .abs(Math.cos(Math.toRadians(rotatingIcon.getRotation())))),
                                                actionButton.getWidth()});

                        animator.setDuration(1000);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.setRepeatCount(ValueAnimator.INFINITE);
                        animator.setRepeatMode(ObjectAnimator.RESTART);
                        animator.start();
                    } catch (Exception e) {
                    }
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
                if (viewPager != null)
                    try {
                        // A cancelled animation still ends the fake drag, so the pager does not
                        // stay stuck in drag mode.
                        viewPager.endFakeDrag();
                    } catch (Exception e) {
                    }
            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Holds the previous animated value, so each frame drags only the difference. Values
            // 0, 300 and 700 give drags of -300 and then -400.
            public int lastValue = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    int currValue = (Integer) animation.getAnimatedValue();
                    int offsetValue = currValue - lastValue;
                    lastValue = currValue;
                    // The negative delta moves the content left, toward page 1.
                    viewPager.fakeDragBy(offsetValue * -1);
                } catch (Exception e) {
                }
            }
        });
        valueAnimator.setDuration(400);
        // beginFakeDrag must come before the animator starts, because ViewPager.fakeDragBy throws
        // when no fake drag is active.
        viewPager.beginFakeDrag();
        valueAnimator.start();

    }

    /**
     * Builds a new dialog on every call. Confirm launches LockUnlearnPasswordAct in a new task,
     * and cancel only closes the dialog.
     */
    public final void showForgotPasswordDialog() {
        View dialogView = ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_forgot_pwd, null);
        confirmDialog = new AlertDialog.Builder(this)
                .setNegativeButton(getString(R.string.dialog_cancel), (arg0, arg1) -> {
                })
                .setPositiveButton(getString(R.string.dialog_confirm), (dialog, which) -> LockUnlearnPasswordAct.launchInNewTask(LockDeleteAppPasswordAct.this))
                .setView(dialogView).create();
        StatisticReporter.reportForgetPassword("unlock_others");
        // When the security answer still equals its "not set" default, only a statistic is
        // reported and no dialog appears.
        if (TextUtils.equals(PreferenceHelper.getInstance().getString(
                "key_security_question_answer", "key_security_question_answer_not_set"),
                "key_security_question_answer_not_set")) {
            StatisticReporter.reportForgetPassword("unlock_others_pwd_not_set");
        } else {
            if (!isFinishing() && confirmDialog != null) {
                confirmDialog.show();
            }
            // Button colours are applied after show because AlertDialog creates its buttons only
            // when it is shown.
            confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_ok));
            confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.dialog_cancel));
        }
    }


    /**
     * "stopped" is inherited. Back either goes home, finishes this screen, or opens LockMasterAct
     * on top without finishing this one.
     */
    @Override
    public void onBackPressed() {
        if (!stopped && !isFinishing()) {
            if (lockFrom.equals("lock_from_finish")) {
                LockHelper.goHome(this);
            } else if (lockFrom.equals("lock_from_lock_main_activity")) {
                finish();
            } else {
                startActivity(new Intent(LockDeleteAppPasswordAct.this, LockMasterAct.class));
            }
        }
    }

    /**
     * Any click, from the menu button or elsewhere, shows the same lazily built popup menu.
     */
    @Override
    public void onClick(View v) {
        if (popupMenu == null) {
            createPopupMenu();
        }
        popupMenu.show();
    }


    /**
     * Only request code 0 is handled. It reuses the confirmDialog built by
     * showForgotPasswordDialog and changes its title and positive action depending on account
     * access.
     */
    @Override
    public void onRequestPermissionsResult (int requestCode, @NonNull String[] permissions, @NonNull
    int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Without GET_ACCOUNTS, the positive button now opens LockReplacePasswordAct
                // directly.
                if (ContextCompat.checkSelfPermission(LockDeleteAppPasswordAct.this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                    if (!isFinishing() && confirmDialog != null) {
                        confirmDialog.show();
                    }
                    ((TextView) confirmDialog.findViewById(R.id.lock_permission_hint_title)).setText(getString(R.string.gp_applock_password_get_permission_title2));
                    confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_ok));
                    confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.dialog_cancel));
                    // Setting a listener on the button itself replaces the builder's listener, and
                    // the dialog no longer dismisses on its own, so dismiss is called here.
                    confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                        startActivity(new Intent(LockDeleteAppPasswordAct.this, LockReplacePasswordAct.class));
                        confirmDialog.dismiss();
                    });
                } else {
                    final AccountManager mgr = AccountManager.get(this);
                    // "com.google" is the Google account type. An empty result takes the same path
                    // as a denied permission.
                    final Account[] accounts = mgr.getAccountsByType("com.google");
                    Logger.debug(TAG, "accounts.length = " + accounts.length);
                    if (accounts.length == 0) {
                        if (!isFinishing() && confirmDialog != null) {
                            confirmDialog.show();
                        }
                        ((TextView) confirmDialog.findViewById(R.id.lock_permission_hint_title)).setText(getString(R.string.gp_applock_password_get_permission_title2));
                        confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                            startActivity(new Intent(LockDeleteAppPasswordAct.this, LockReplacePasswordAct.class));
                            confirmDialog.dismiss();
                        });
                        confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_ok));
                        confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.dialog_cancel));
                    } else {
                        if (!isFinishing() && confirmDialog != null) {
                            confirmDialog.show();
                        }
                        ((TextView) confirmDialog.findViewById(R.id.lock_permission_hint_title)).setText(getResources().getString(
                                R.string.gp_applock_password_get_permission_title));
                        // With at least one account, confirm asks the AccountManager to verify the
                        // first account's credentials before the password can be replaced.
                        confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                            mgr.confirmCredentials(accounts[0],
                                    new Bundle(), LockDeleteAppPasswordAct.this, future -> {
                                        try {
                                            Bundle result = future.getResult();
                                            // LockReplacePasswordAct opens only when
                                            // "booleanResult" is true. A false result or a caught
                                            // exception leaves the user where they are.
                                            boolean bool = result.getBoolean("booleanResult");
                                            if (bool) {
                                                startActivity(new Intent(LockDeleteAppPasswordAct.this, LockReplacePasswordAct.class));
                                                confirmDialog.dismiss();
                                            }
                                        } catch (OperationCanceledException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (AuthenticatorException e) {
                                            e.printStackTrace();
                                        }
                                    }, new Handler());
                            // The dialog closes as soon as the request is made, before the account
                            // result arrives.
                            confirmDialog.dismiss();
                        });
                        confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_ok));
                        confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.dialog_cancel));
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");
    }


    /**
     * initData runs on every start, which is why it unregisters any earlier receiver first.
     */
    @Override
    public void onStart() {
        super.onStart();
        // A zero delay still queues the ad request, so it runs only after the current main-thread
        // work finishes.
        this.initData();
        // 加载广告
        new Handler().postDelayed(() -> LockDeleteAppPasswordAct.this.showAdDelayed(), 0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that the last initData call registered.
        unregisterReceiver(finishReceiver);
    }

    @Override
    public void onNewIntent(Intent i) {
        super.onNewIntent(i);
        // Replacing the intent lets the next onStart read the new lock_package_name and lock_from
        // extras.
        this.setIntent(i);
    }

    /**
     * Closes this screen when another part of the app sends "finish_unlock_this_app".
     */
    public class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("finish_unlock_this_app")) {
                LockDeleteAppPasswordAct.this.finish();
            }
        }
    }

    /**
     * 加载广告
     */
    public static void loadAd(final Context context, final ViewGroup container, final AdHelper.FeedAdCallback callback) {
        // showAdDelayed passes no container: it only loads the ad that the second page draws.
        final String adId = AdConfig.LOCK_PAGE.getId();
        // The adapter passes no callback, so there is nothing to forward. Only showAdDelayed's
        // callback reaches onAdLoaded2.
        AdLoader.AdLoadCallback loaded = callback == null ? null : new AdLoader.AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                callback.onAdLoaded2();
            }
        };
        // With a container, a view is built from layout_admob_model_6 and the ad is loaded into
        // it.
        if (container == null) {
            AdLoader.load(context, adId, loaded);
        } else {
            AdLoader.load(context, container, adId, AdViewFactory.create(context, R.layout.layout_admob_model_6,
                    adId), loaded);
        }
    }

    /**
     * Two-page adapter. Page 0 takes 80% of the width, so 20% of the ad page shows beside it.
     */
    public static class LockPagerAdapter extends PagerAdapter {

        public Context context;

        public LockPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // The object is the view returned by instantiateItem, so removing it undoes that
            // method.
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Page views are their own key objects, so identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false, so the view joins the container only when added
            // explicitly.
            LinearLayout ll = (LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.layout_lock_adview, container, false);
            // Only page 1 is attached and gets an ad. Page 0's view is returned without being
            // added to the container.
            if (position == 1) {
                loadAd(context, ll, null);
                container.addView(ll);
            }
            return ll;
        }

        @Override

        public float getPageWidth(int position) {
            if (position == 0) {
                return 0.8f;
            }
            return 1.0f;
        }

    }
}
