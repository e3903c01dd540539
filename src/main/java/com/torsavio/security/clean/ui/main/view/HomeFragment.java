/*
 * Drives the home screen's junk-clean panel as the view half of a presenter pair. onCreate builds
 * HomePresenterImpl and attaches this fragment, onCreateView registers with EventBus and wires the
 * views in initViews, and the presenter then calls back through the HomeView methods to fill the
 * grid, show the junk size and open the clean flow. A handler message posted from onViewCreated
 * and each MainRefreshEvent both lead to refreshPresenter. Two looping animations, the lock icon
 * wobble and the Lottie main animation, restart on every resume. Their animator or listener is
 * kept in a field so that each restart replaces the previous one instead of stacking.
 */
package com.torsavio.security.clean.ui.main.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.torsavio.security.clean.R;
import com.torsavio.security.clean.acts.sign.SignDialog;
import com.torsavio.security.clean.ui.junkclean.JunkCleanActivity;
import com.torsavio.security.clean.ui.permissionguide.JunkGuideActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CoinConfig;
import unnamed.AppSettings;
import unnamed.CoinChangeEvent;
import unnamed.FormatUtils;
import unnamed.GridAdapter;
import unnamed.GridData;
import unnamed.HomePresenter;
import unnamed.HomePresenterImpl;
import unnamed.HomeView;
import unnamed.MainRefreshEvent;
import unnamed.PermissionUtils;
import unnamed.JunkManager;
import unnamed.SignRefreshEvent;
import unnamed.SpUtils;
import unnamed.StatisticReporter;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.Subscribe;
import com.airbnb.lottie.LottieComposition;
import org.greenrobot.eventbus.EventBus;

/**
 * @desc 首页的垃圾清理页面
 */
public class HomeFragment extends Fragment implements HomeView, View.OnClickListener {

    @BindView(R.id.current_coin_tv)
    public TextView tvCurrentCoin;
    @BindView(R.id.today_coin_tv)
    public TextView tvTodayCoin;
    @BindView(R.id.money_tv)
    public TextView tvMoney;
    /**
     * 列表
     */
    public RecyclerView recyclerView;
    /**
     * 列表的适配器
     */
    public GridAdapter adapter;

    /**
     * Not bound by ButterKnife: initViews looks it up by id, and it may be null if the layout
     * lacks that id, which both of its uses check.
     */
    public ImageView lockIcon;
    @BindView(R.id.hdlg_degree_tv)
    public TextView tv_status;
    @BindView(R.id.hdlg_tip_tv)
    public TextView tv_tip;
    @BindView(R.id.main_anim)
    public LottieAnimationView mainAnim;
    @BindView(R.id.main_anim_container)
    public RelativeLayout mainAnimContainer;
    @BindView(R.id.main_ads_container)
    public RelativeLayout mainAdsContainer;
    @BindView(R.id.hde_ad_container)
    public LinearLayout mAdContainer;
    @BindView(R.id.iv_main_ads_close)
    public ImageView mHomeAdsClose;
    @BindView(R.id.sign_in_layout)
    public LinearLayout siginInLayout;
    @BindView(R.id.lin_earn_record)
    public LinearLayout linEarn;

    @BindView(R.id.left_view)
    public RelativeLayout dashContainer;
    @BindView(R.id.anim_drawerGuide)
    public LottieAnimationView anim_drawerGuide;
    @BindView(R.id.middle_view)
    public RelativeLayout guideContainer;
    @BindView(R.id.card_center)
    public CardView cardCenter;

    public Toolbar toolbar;
    public Unbinder unbinder;
    /**
     * Created in onCreate, so it is set before onCreateView and initViews use it; it is detached
     * in onDestroy.
     */
    public HomePresenter presenter;
    public AppSettings config;
    /**
     * Copied from the host activity's "entry_point" intent extra; when non-empty it is reported as
     * an event name on each main-animation click.
     */
    public String entryPoint;

    /**
     * The only message this fragment sends; handleMessage never reads msg.what, so any message
     * triggers a refresh.
     */
    private static final int MSG_REFRESH = 0;

    /**
     * Kept so a later start or onDestroyView can strip its listeners and cancel it before a new
     * one is built.
     */
    private ObjectAnimator iconAnimator;
    /**
     * Kept so startMainAnimation can remove the previous listener; otherwise each resume would add
     * another frame-range switcher.
     */
    private AnimatorListenerAdapter mainAnimListener;

    @BindView(R.id.advance_sign_tv)
    public TextView advanceSignTv;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshPresenter();
        }
    };

    /**
     * 首页垃圾清理页面的构造函数
     *
     * @return 首页垃圾清理页面
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void showGrid(GridData data) {
        // Column count comes from the grid data, so the layout manager is rebuilt on every call
        // rather than reused.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), data.getSpanCount());
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter replaces any earlier one; showJunkSize and onJunkSizeChanged do nothing
        // until this has run at least once.
        adapter = new GridAdapter(getActivity(), data.getItems());
        recyclerView.setAdapter(adapter);
    }

    public final void refreshPresenter() {
        if (presenter != null) {
            presenter.refresh();
        }
    }


    /**
     * 广告相关逻辑
     */
    public final void setupAdLayout() {
        // widthPixels / density is the screen width in dp. For example, 1080 px at density 2.625
        // gives about 411.4 dp. The excess over 360 dp, converted back to px and halved, is added
        // to each side: (411.4 - 360) * 2.625 / 2 = 67 px.
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        float density = metrics.widthPixels / metrics.density;
        if (density > 360f) {
            final int initPadding = getContext().getResources().getDimensionPixelSize(R.dimen.main_page_ad_padding);
            int extraPadding = (int) (((density - 360f) * metrics.density) / 2f);
            mainAnimContainer.setPadding(initPadding + extraPadding, 0, initPadding + extraPadding, 0);
        }
        // This fragment's onClick handles both the container and the close button, switching on
        // the view id.
        mainAnimContainer.setOnClickListener((View.OnClickListener) this);
        mHomeAdsClose.setOnClickListener(this);
    }

    public final void checkFirstLaunch() {
        // Runs its body at most once: after a non-first launch it turns notifications on and
        // clears the first-notification flag, so the condition is false afterwards.
        if (!this.config.isFirstLaunch() && this.config.isFirstNotification()) {
            this.config.setNotificationEnabled(true);
            this.config.setFirstNotification(false);
        }
    }

    public void onPrepareResume() {
    }

    public final void initViews(View view) {
        // Must come first, because the ButterKnife-bound fields such as cardCenter and
        // mainAnimContainer are null until bind returns.
        unbinder = ButterKnife.bind(this, view);
        lockIcon = view.findViewById(R.id.iv_circle_redpackets_logo);
        // showGrid uses recyclerView, so it is assigned before the grid is loaded.
        recyclerView = view.findViewById(R.id.common_grid);
        toolbar = view.findViewById(R.id.toolbar);
        // setClipToOutline only exists from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            cardCenter.setClipToOutline(false);
        }
        setupAdLayout();
        presenter.loadGrid();
        if (lockIcon != null) {
            startIconRotation();
            lockIcon.setOnClickListener(view1 -> {
                //apploock
                StatisticReporter.reportEvent(getContext(), "applockscreen_click");
                presenter.openAppLock(getActivity());
            });
        }
        // Assumes the host activity and its intent are present; entryPoint stays null when the
        // extra is absent.
        Intent intent = getActivity().getIntent();
        if (intent.hasExtra("entry_point")) {
            entryPoint = intent.getStringExtra("entry_point");
        }
        // API 22 and below load a separate composition and image folder. Both are parsed
        // synchronously on this thread before looping is turned on.
        if (Build.VERSION.SDK_INT <= 22) {
            LottieComposition composition = LottieComposition.Factory.fromFileSync(getActivity(), "lottie/main_anim_low_level.json");
            mainAnim.setComposition(composition);
            mainAnim.setImageAssetsFolder("lottie/images_main_anim_low_level");
        } else {
            LottieComposition composition = LottieComposition.Factory.fromFileSync(getActivity(), "lottie/main_anim.json");
            mainAnim.setComposition(composition);
            mainAnim.setImageAssetsFolder("lottie/images_main_anim");
        }
        mainAnim.loop(true);
        tv_tip.setText(R.string.home_dlg_tv_smart_tip_clean);
        linEarn.setOnClickListener(this);
        siginInLayout.setOnClickListener(v -> {
            // Today's sign-in count, defaulting to 0, is compared with the configured limit; at or
            // above the limit a toast is shown instead of the dialog.
            int val = SpUtils.getInt("sp_sign_in_less_count_every_day", 0);

            if (val < CoinConfig.getSignInLimit()) {
                Dialog dialog = new SignDialog(getActivity());
                dialog.show();
                // The listener is attached after show, and on dismiss it refreshes the count label
                // so that a completed sign-in is shown.
                dialog.setOnDismissListener(dialog1 -> updateSignInText());
            } else {
                ToastUtils.show("今日签到已达上线，明天再来吧～");
            }
        });

    }

    @Override
    public void showJunkSize(long size) {
        // Skips the update while the host is gone or finishing, or before showGrid has created the
        // adapter.
        if (getActivity() == null || getActivity().isFinishing() || adapter == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            String[] result = FormatUtils.formatSize(size);
            // formatSize's first two elements are joined and wrapped in two big tags, so the size
            // is drawn larger than the string resource that follows it.
            tv_tip.setText(Html.fromHtml("<big><big>" + result[0] + result[1] + "</big></big>" + getActivity().getString(R.string.clean_junk_tv_buddha)));
        });
    }

    @Override
    public void openJunkClean() {
        // From API 26, without usage access the guide activity is started for a result with
        // request code 2; otherwise the clean screen opens with a slide-up transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !PermissionUtils.hasUsageAccess(getActivity())) {
            Intent guideIntent = new Intent(getActivity(), JunkGuideActivity.class);
            getActivity().startActivityForResult(guideIntent, 2);
        } else {
            Intent cleanIntent = new Intent(getActivity(), JunkCleanActivity.class);
            getActivity().startActivity(cleanIntent);
            getActivity().overridePendingTransition(R.anim.slide_in_up, android.R.anim.fade_out);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_anim_container) {
            if (!TextUtils.isEmpty(entryPoint)) {
                StatisticReporter.reportEvent(getActivity().getApplicationContext(), entryPoint);
            }
            // The presenter's endAnimation is only called on API above 22, matching the devices
            // that use the full composition.
            if (Build.VERSION.SDK_INT > 22) {
                presenter.endAnimation();
            }
            presenter.onJunkCleanClick();
            StatisticReporter.reportEvent(getContext(), "junk_clean_screen_click");
        } else if (v.getId() == R.id.iv_main_ads_close) {
            // Closing the ad hides both the ad container and the close button itself; nothing
            // shown here restores them.
            mAdContainer.setVisibility(View.GONE);
            mHomeAdsClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = AppSettings.getInstance();
        presenter = new HomePresenterImpl(getContext());
        // The presenter is initialised before the view is attached, so its view callbacks only
        // start after init has run.
        presenter.init();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.home_main_new_me, container, false);
        // Registered before initViews; onDestroyView unregisters, so a recreated view registers
        // again here.
        EventBus.getDefault().register(this);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Tear-down runs in the reverse order of onCreate: destroy, then detach.
        presenter.destroy();
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Listeners are removed before cancel because cancel delivers onAnimationEnd, which would
        // otherwise restart the wobble on a dead view.
        if (iconAnimator != null) {
            iconAnimator.removeAllListeners();
            iconAnimator.cancel();
            iconAnimator = null;
        }
        if (unbinder != null) {
            // Clears the ButterKnife fields; any later callback that touches them after this point
            // would see null.
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainRefreshEvent event) {
        refreshPresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rebuilds the icon wobble and the main animation from their first frames.
        onPrepareResume();
        startIconRotation();
        presenter.resume();
        startMainAnimation();
        // 检测引导页是否需要展示
        if (!config.isFirstLaunch()
                && config.isDrawerGuideNeeded()) {
            config.setDrawerGuideNeeded(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        checkFirstLaunch();
        // The first presenter refresh is delayed by 500 ms after the view is created, through the
        // handler.
        handler.sendEmptyMessageDelayed(MSG_REFRESH, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSign(SignRefreshEvent event) {
        updateSignInText();
    }

    @Override
    public void showCleanedStatus() {
        tv_status.setText(R.string.home_dlg_tv_smart_status_already);
    }

    @Override
    public void playFinishAnimation() {
        // Moves playback to frame 150 onward and sets repeat count 0, so the current loop plays
        // once through to the end and stops.
        mainAnim.setMinAndMaxFrame(150, Integer.MAX_VALUE);
        mainAnim.setRepeatCount(0);
    }


    /**
     * The 13 keyframes split 500 ms into 12 linear steps of about 41.7 ms each. On end the
     * animator restarts after a 1500 ms delay, so after the first run it repeats every 2 s
     * indefinitely. Each call stops the previous animator and builds a new one.
     */
    public final void startIconRotation() {
        if (lockIcon != null) {
            lockIcon.setImageResource(R.mipmap.ic_lock_new);
            // Same order as onDestroyView: strip the restart listener, then cancel, so the old
            // animator cannot start itself again.
            if (iconAnimator != null) {
                iconAnimator.removeAllListeners();
                iconAnimator.cancel();
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(lockIcon, "rotation", 0, 15, 0, -15, 0, 10, 0, -10, 0, 5, 0, -5, 0);
            animator.setDuration(500);
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animation.setStartDelay(1500);
                    animation.start();
                }
            });
            iconAnimator = animator;
            animator.start();
        }
    }

    @Override
    public void onJunkSizeChanged(long maxPhoneMemorySize) {
        // Both runnables are posted only while the host is alive and the adapter exists.
        if (getActivity() == null || getActivity().isFinishing() || adapter == null) {
            return;
        }
        getActivity().runOnUiThread(() -> adapter.notifyDataSetChanged());
        if (getActivity() == null || getActivity().isFinishing() || adapter == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            adapter.notifyDataSetChanged();
            // A positive size with junk present shows the enlarged size. -2 restores the default
            // tip. Any other value, such as 0 or -1, leaves the current text unchanged.
            if (maxPhoneMemorySize > 0 && JunkManager.getInstance(getActivity()).hasJunk()) {
                String[] result = FormatUtils.formatSize(maxPhoneMemorySize);
                tv_tip.setText(Html.fromHtml("<big><big>" + result[0] + result[1] + "</big></big>" + getActivity().getString(R.string.clean_junk_tv_buddha)));
            } else if (-2L == maxPhoneMemorySize) {
                tv_tip.setText(R.string.home_dlg_tv_smart_tip_clean);
            }
        });
    }

    public final void updateSignInText() {
        // Shows today's count over the limit; for example, a count of 2 with a limit of 5 gives
        // the label text followed by "(2/5)".
        int val = SpUtils.getInt("sp_sign_in_less_count_every_day", 0);
        advanceSignTv.setText("签到" + "(" + val + "/" + CoinConfig.getSignInLimit() + ")");
    }

    @MainThread
    public final void startMainAnimation() {
        // Cancels any running playback and sets repeat count -1, meaning loop without end.
        mainAnim.cancelAnimation();
        mainAnim.setRepeatCount(-1);
        if (mainAnimListener != null) {
            mainAnim.removeAnimatorListener(mainAnimListener);
        }
        mainAnimListener = new AnimatorListenerAdapter() {
            // Each call replaces the listener with a new one with its own counter, so the
            // first-repeat branch fires once per call.
            public int repeatCount = 0;

            @Override
            public void onAnimationRepeat(Animator animation) {
                // On API above 22 the first repeat narrows the loop to frames 25 to 150. Frames 0
                // to 25 therefore play once as an intro, and frames 25 to 150 then loop until
                // playFinishAnimation moves past frame 150.
                if (1 == ++repeatCount && Build.VERSION.SDK_INT > 22) {
                    if (mainAnim != null) {
                        mainAnim.setMinAndMaxFrame(25, 150);
                    }
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // API 22 and below loop frames 0 to 100 of the low-level composition and never
                // switch ranges.
                if (Build.VERSION.SDK_INT > 22) {
                    mainAnim.setMinAndMaxFrame(0, 25);
                } else {
                    mainAnim.setMinAndMaxFrame(0, 100);
                }
            }
        };
        mainAnim.addAnimatorListener(mainAnimListener);
        mainAnim.playAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CoinChangeEvent event) {
        // Same display rule as onJunkSizeChanged, but reads the size directly from
        // JunkManager.
        long size = JunkManager.getInstance(getActivity()).getJunkSize();
        if (size > 0 && JunkManager.getInstance(getActivity()).hasJunk()) {
            String[] result = FormatUtils.formatSize(size);
            tv_tip.setText(Html.fromHtml("<big><big>" + result[0] + result[1] + "</big></big>" + getActivity().getString(R.string.clean_junk_tv_buddha)));
        } else if (-2L == size) {
            tv_tip.setText(R.string.home_dlg_tv_smart_tip_clean);
        }
    }
}
