/*
 * Drives a home screen showing the amount of junk found, a clean button carrying a coin reward,
 * today's earned coins, a sign-in counter and a grid of tasks. A presenter created in onCreate
 * loads junk data and reports back through showJunkSize or updateJunkSize, which post their UI
 * work with runOnUiThread. EventBus events trigger further refreshes. Sign-in state lives in
 * SpUtils keys: a daily count, a date, a streak and three time-slot flags. onResume resets that
 * state if the date is stale, updates the label, then may sign in automatically.
 */
package com.torsavio.security.clean.ui.main.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.act.WithdrawActivity;
import com.torsavio.security.clean.acts.sign.SignDialog;
import com.torsavio.security.clean.earnmoney.dialog.GlobalAwardCoinDialog;
import com.torsavio.security.clean.earnmoney.fragment.FloatCoinFragment;
import com.torsavio.security.clean.ui.junkclean.JunkCleanActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TaskStatusEvent;
import unnamed.JunkManager;
import unnamed.SignResult;
import unnamed.SignRefreshEvent;
import unnamed.RefreshDataEvent;
import unnamed.JunkDataUpdateEvent;
import unnamed.SpUtils;
import unnamed.BaseFragment;
import unnamed.AdConfig;
import unnamed.ToastUtils;
import unnamed.CoinConfig;
import unnamed.OneCleanUtils;
import unnamed.DateUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.TaskAdapter;
import unnamed.SignCallback;
import unnamed.Logger;
import unnamed.SignRequest;
import unnamed.FormatUtils;
import unnamed.HomePresenterImpl;
import unnamed.BoostItem;
import unnamed.HomePresenter;
import unnamed.HomeView;

public class HomeCoinFragment extends BaseFragment implements HomeView {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.tv_sign)
    public TextView signTv;

    @BindView(R.id.tv_tip)
    public TextView tv_tip;

    @BindView(R.id.main_anim)
    public ImageView mainAnim;

    @BindView(R.id.btn_clean)
    public TextView cleanButton;

    @BindView(R.id.today_coin_progress_bar)
    public ProgressBar todayCoinProgressBar;

    @BindView(R.id.tv_today_coin)
    public TextView tvTodayCoin;

    @BindView(R.id.tv_go_withdraw)
    public TextView tvGoWithDraw;

    /**
     * Streak read just before each sign-in request and passed to CoinConfig.getSignCoin to pick
     * the reward.
     */
    public int continueDays;

    /**
     * Created and attached in onCreate, destroyed and detached in onDestroy; refreshData skips the
     * load while this is null.
     */
    public HomePresenter presenter;

    public TaskAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new HomePresenterImpl(getContext());
        presenter.start();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_coin, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWithdrawButton();

        initComponents();
        // Loads junk data half a second after the view exists, going through the handler below
        // rather than calling refreshData directly.
        handler.sendEmptyMessageDelayed(0, 500);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            refreshData();
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The isRegistered check stops a second onActivityCreated from registering again,
            // which EventBus rejects with an exception; any exception is swallowed here.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated, so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        presenter.destroy();
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();

        //重置今日签到的次数
        resetDailySignIfNeeded();
        // The reset has to come first so that the label and the auto sign-in check both see
        // today's zeroed count.
        updateSignText();
        checkAutoSignIn();

        //更新今日赚了多少金币
        updateTodayCoin();
    }

    @OnClick({R.id.layout_pipei, R.id.layout_qianggou, R.id.rl_sign, R.id.sign_entry_tv,
            R.id.btn_clean, R.id.main_anim})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_pipei:
                OneCleanUtils.postEvent("SCRATCH_TAB");
                break;

            case R.id.layout_qianggou:
                OneCleanUtils.postEvent("SPINNER_TAB");
                break;

            case R.id.rl_sign:
            case R.id.sign_entry_tv:
                // sp_sign_in_less_count_every_day counts today's sign-ins. The dialog opens only
                // below CoinConfig.getSignInLimit(), and closing it refreshes the label.
                int lessCount = SpUtils.getInt("sp_sign_in_less_count_every_day", 0);
                if (lessCount < CoinConfig.getSignInLimit()) {
                    SignDialog signDialog = new SignDialog(getActivity());
                    signDialog.show();
                    // The dismiss listener refreshes the label with any sign-in recorded while the
                    // dialog was open.
                    signDialog.setOnDismissListener(dialog -> updateSignText());
                } else {
                    ToastUtils.show("今日签到已达上线，明天再来吧～");
                }
                break;

            case R.id.btn_clean:
            case R.id.main_anim:
                // coin stays 0 when the tag is null or not an Integer, because the failed cast or
                // unboxing throws and is swallowed. Clearing the tag means a second tap, made
                // before updateCleanButton sets the tag again, opens the clean screen with 0
                // coins.
                int coin = 0;
                try {
                    coin = (Integer) view.getTag();
                    view.setTag(null);
                } catch (Exception e) {
                }
                Logger.info("turbo", "coin : " + coin);
                openJunkCleanWithCoin(coin);
                break;
            default:
                break;
        }
    }

    private void updateSignText() {
        // Example: with a count of 2 and a limit of 3, the label reads 签到(2/3).
        int signCount = SpUtils.getInt("sp_sign_in_less_count_every_day", 0);
        signTv.setText("签到" + "(" + signCount + "/" + CoinConfig.getSignInLimit() + ")");
    }

    /**
     * 重置每日签到的次数和状态
     */
    private void resetDailySignIfNeeded() {
        // Resets only when the last recorded sign-in date is not today; doSignIn's callbacks write
        // that date, not this method.
        String date = SpUtils.getString("sp_sign_in_date", "");
        if (date.equals(DateUtil.format(DateUtil.DAY_PATTERN))) {
            return;
        }

        // The three slot flags are cleared together with the count so that each slot can sign in
        // automatically again today.
        SpUtils.putInt("sp_sign_in_less_count_every_day", 0);
        SpUtils.putBoolean("sign_10", false);
        SpUtils.putBoolean("sign_16", false);
        SpUtils.putBoolean("sign_24", false);
    }

    /**
     * 判断签到时间信号
     */
    private void checkAutoSignIn() {
        // At most one slot signs in per call. The first eligible unsigned slot in the order 10,
        // 16, 24 wins, so a second eligible slot waits for the next onResume.
        if (SpUtils.getInt("sp_sign_in_less_count_every_day", 0) >= CoinConfig.getSignInLimit()) {
            return;
        }

        if (DateUtil.isSignTime10() && !SpUtils.getBoolean("sign_10", false)) {
            doSignIn("sign_10");
        } else if (DateUtil.isSignTime16() && !SpUtils.getBoolean("sign_16", false)) {
            doSignIn("sign_16");
        } else if (DateUtil.isSignTime24() && !SpUtils.getBoolean("sign_24", false)) {
            doSignIn("sign_24");
        }

    }

    private void doSignIn(String key) {
        continueDays = SpUtils.getInt("sp_sign_in_continue_days", 0);

        AnalyticsTracker.getInstance().trackEvent(key);

        // The reward amount comes from CoinConfig.getSignCoin(continueDays), and the slot key is
        // marked done only on success.
        SignRequest.request(null, "sign_small",
                CoinConfig.getSignCoin(continueDays),
                0, "每日签到", new SignCallback<SignResult>() {
                    @Override
                    public void onFailure(int code, String desc) {
                        // For codes -7 and -8 no error is shown. The streak still grows once per
                        // new day and today's date is stored, but the daily count and slot flag
                        // stay unchanged, so the slot may try again on a later onResume.
                        if (code == -7 || code == -8) {
                            if (!TextUtils.equals(SpUtils.getString("sp_sign_in_date",
                                    ""), DateUtil.format(DateUtil.DAY_PATTERN))) {
                                SpUtils.putInt("sp_sign_in_continue_days",
                                        SpUtils.getInt("sp_sign_in_continue_days", 0) + 1);
                            }
                            SpUtils.putString("sp_sign_in_date", DateUtil.format(DateUtil.DAY_PATTERN));
                        } else {
                            AnalyticsTracker.getInstance().trackEvent(code + desc);
                            ToastUtils.show("奖励领取失败");
                        }
                    }

                    @Override
                    public void onSuccess(SignResult signResult) {
                        int days = SpUtils.getInt("sp_sign_in_continue_days", 0);
                        int lessCount = SpUtils.getInt("sp_sign_in_less_count_every_day", 0);
                        // Only the first sign-in of a day extends the streak and stamps the date.
                        // Example: count 0 and streak 4 become count 1 and streak 5; a second
                        // sign-in only raises the count to 2.
                        if (lessCount == 0) {
                            SpUtils.putInt("sp_sign_in_continue_days", days + 1);
                            SpUtils.putString("sp_sign_in_date", DateUtil.format(DateUtil.DAY_PATTERN));
                        }
                        SpUtils.putInt("sp_sign_in_less_count_every_day", lessCount + 1);
                        // The dialog needs a live activity, but the counters and the slot flag are
                        // saved even when the fragment is detached.
                        if (getActivity() != null) {
                            GlobalAwardCoinDialog dialog = new GlobalAwardCoinDialog(getActivity());
                            dialog.setAdId(AdConfig.INSTANCE.awardDialogAdId());
                            dialog.setTitleText("签到奖励");
                            dialog.setContentText("恭喜获得 %d 金币", signResult.data.coin);
                            dialog.showForActivity(getActivity());
                        }
                        // The slot is marked only on success, so a failed request is tried again
                        // on the next onResume within the same slot.
                        SpUtils.putBoolean(key, true);
                        updateSignText();
                    }
                });
    }

    /**
     * 跳转到清理一次性清理(垃圾清理)
     *
     * @param coin 需要发送的金币数
     */
    private void openJunkCleanWithCoin(int coin) {
        Intent intent = new Intent(getActivity(), JunkCleanActivity.class);
        // The coin count travels as extra_clean_coin; openJunkClean starts the same screen without
        // this extra. getActivity is used without a check, so this must run while the fragment is
        // attached.
        intent.putExtra("extra_clean_coin", coin);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.earn_slide_in,
                android.R.anim.fade_out);
    }

    /**
     * 更新今日赚了多少金币
     */
    private void updateTodayCoin() {
        // 3000 is both the bar's maximum and, in setupWithdrawButton, the amount at which the link
        // becomes a withdraw shortcut.
        todayCoinProgressBar.setMax(3000);
        int todayCoins = SpUtils.getInt("today_coin", 0);
        todayCoinProgressBar.setProgress(todayCoins);
        tvTodayCoin.setText("已赚" + todayCoins + "金币");
    }

    private void initComponents() {
        addFloatCoinFragment();
        setupRecycler();
        afterInit();
    }


    private void afterInit() {

    }

    private void addFloatCoinFragment() {
        try {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.coin_anim_fragment, new FloatCoinFragment());
            // commitAllowingStateLoss lets the add go through even after state has been saved,
            // although the addition is then lost if that saved state is restored.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.error("turbo", "error : " + e);
        }
    }

    private void setupRecycler() {
        adapter = new TaskAdapter(getActivity(), OneCleanUtils.getAllTasks());
        // Tasks are laid out four per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void setupWithdrawButton() {
        updateTodayCoin();
        // The choice is made once, when the view is created; coins earned later do not switch the
        // link until the view is rebuilt.
        if (SpUtils.getInt("today_coin", 0) >= 3000) {
            tvGoWithDraw.setOnClickListener(v -> startActivity(new Intent(getContext(), WithdrawActivity.class)));
        } else {
            tvGoWithDraw.setOnClickListener(v -> OneCleanUtils.postEvent("SCRATCH_TAB"));
        }

    }

    /**
     * 接受签到刷新的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSign(SignRefreshEvent event) {
        updateSignText();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshDataEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JunkDataUpdateEvent event) {
        Logger.info("turbo", "update junk data");
        // A size of -2 shows the default tip. Other non-positive sizes, or a positive size with
        // hasJunk false, leave the tip unchanged.
        long size = JunkManager.getInstance(getActivity()).getJunkSize();
        if (size > 0
                && JunkManager.getInstance(getActivity()).hasJunk()) {
            // The first two parts of formatSize's result are joined and enlarged with two nested
            // big tags, then followed by the junk suffix string.
            String[] result = FormatUtils.formatSize(size);
            tv_tip.setText(Html.fromHtml("<big><big>" + result[0] +
                    result[1] + "</big></big>" + getActivity().getString(R.string.home_coin_junk_suffix)));
        } else if (-2 == size) {
            tv_tip.setText(R.string.home_coin_tip_default);
        }
    }

    /**
     * This reward is shown on the clean button and reaches the junk clean screen through the
     * button's tag.
     */
    private int getCleanCoin() {
        return CoinConfig.getCleanCoin();
    }

    private void refreshData() {
        if (presenter != null) {
            presenter.loadJunkData();
        }
    }

    @Override
    public void showJunkSize(long junkSize) {
        // Returns early once the activity is gone or finishing, because the update below needs it;
        // runOnUiThread runs the update on the main thread whichever thread calls.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            // Unlike updateJunkSize, this shows the size whatever its value, without the -2 or
            // hasJunk checks.
            String[] result = FormatUtils.formatSize(junkSize);
            tv_tip.setText(Html.fromHtml("<big><big>" + result[0] +
                    result[1] + "</big></big>" + getActivity().getString(R.string.home_coin_junk_suffix)));

            updateCleanButton(junkSize);
        });
    }

    @Override
    public void openJunkClean() {
        Intent intent = new Intent(getActivity(), JunkCleanActivity.class);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.earn_slide_in,
                android.R.anim.fade_out);
    }

    @Override
    public void updateJunkSize(long junkSize) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            if (junkSize > 0
                    && JunkManager.getInstance(getActivity()).hasJunk()) {
                String[] result = FormatUtils.formatSize(junkSize);
                tv_tip.setText(Html.fromHtml("<big><big>" + result[0] +
                        result[1] + "</big></big>" + getActivity().getString(R.string.home_coin_junk_suffix)));
            } else if (-2 == junkSize) {
                tv_tip.setText(R.string.home_coin_tip_default);
            }

            updateCleanButton(junkSize);
        });
    }

    private void updateCleanButton(long junkSize) {
        String coinText;
        // Example: with junk found and the one-clean limit not reached, the button shows the
        // getCleanCoin reward and stores that coin in its tag for onViewClick. With -2 the
        // animation returns and the tag is cleared. Any other case leaves the button and tip
        // unchanged.
        if (!OneCleanUtils.isOneCleanLimitReached() && junkSize > 0
                && JunkManager.getInstance(getActivity()).hasJunk()) {
            tv_tip.setVisibility(View.VISIBLE);
            mainAnim.setVisibility(View.GONE);

            int coin = getCleanCoin();

            coinText = getResources().getString(R.string.home_coin_clean_coin, coin);
            cleanButton.setText(Html.fromHtml(coinText));
            cleanButton.setTag(coin);
        } else if (-2 == junkSize) {
            tv_tip.setVisibility(View.GONE);
            mainAnim.setVisibility(View.VISIBLE);
            cleanButton.setText(R.string.home_coin_clean_btn);
            cleanButton.setTag(null);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onRefreshTaskStatus(TaskStatusEvent event) {
        if (event != null && TextUtils.equals(event.getTaskName(), "one_clean")) {
            updateCleanButton(0);
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScanStart() {

    }

    @Override
    public void onScanFinish() {

    }

    @Override
    public void onBoostItem(BoostItem boostItem) {

    }
}
