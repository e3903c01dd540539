/*
 * Runs a daily-limited scratch card page. Each round draws a sign icon and fills six card cells
 * with zero to five copies of it, according to the award type from ActManager's scratch config. It
 * then shuffles the cells and records which positions hold the sign. When ScratchView reports the
 * layer erased, the used-today counter stored through SpUtils is checked against CoinConfig's
 * limit; under the limit the matching light cells are highlighted and ActManager's award flow
 * runs. A skipped award counts the scratch and rebuilds the round, and a dismissal restores the
 * scratch layer.
 */
package com.torsavio.security.clean.earnmoney.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsavio.security.clean.earnmoney.manager.ActManager;
import com.torsavio.security.clean.earnmoney.view.ScratchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.litepal.R;

import unnamed.RewardDialog;
import unnamed.StatisticReporter;
import unnamed.AdViewFactory;
import unnamed.CardGridAdapter;
import unnamed.LightGridAdapter;
import unnamed.WinDescAdapter;
import unnamed.TextStyleUtil;
import unnamed.SpUtils;
import unnamed.CoinManager;
import unnamed.BaseFragment;
import unnamed.AdConfig;
import unnamed.WinDescItem;
import unnamed.AdLoader;
import unnamed.ToastUtils;
import unnamed.CoinConfig;
import unnamed.DateUtil;

/**
 * Scratch-card page. The count of scratches used today is stored through SpUtils and compared
 * against CoinConfig's daily limit.
 */
public class ScratchCardFragment extends BaseFragment {

    /**
     * Views below are assigned by ScratchCardFragment_ViewBinding in onCreateView and set back to
     * null by its unbind, which is why later callbacks test some of them for null.
     */
    @BindView(R.id.gridView)
    GridView mGridView;
    @BindView(R.id.lightGridView)
    GridView lightGridView;
    @BindView(R.id.mScratchTopView)
    ScratchView mScratchTopView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.currCoinTv)
    TextView currCoinTv;
    @BindView(R.id.awardInfoTv)
    TextView awardInfoTv;
    @BindView(R.id.winSignIv)
    ImageView winSignIv;
    @BindView(R.id.lessCardTv)
    TextView lessCardTv;
    @BindView(R.id.winDescRecycleView)
    RecyclerView winDescRecycleView;
    @BindView(R.id.adContainer)
    FrameLayout adContainer;
    /**
     * Filler drawables for the card cells; prepareCards indexes them with nextInt(12), so the
     * array must keep at least 12 entries.
     */
    private int[] cardIds = new int[]{
            R.drawable.scratch_card_1, R.drawable.scratch_card_5, R.drawable.scratch_card_6, R.drawable.scratch_card_7, R.drawable.scratch_card_8, R.drawable.scratch_card_9,
            R.drawable.scratch_card_10, R.drawable.scratch_card_11, R.drawable.scratch_card_12, R.drawable.scratch_card_2, R.drawable.scratch_card_3, R.drawable.scratch_card_4
    };
    /**
     * Candidate sign icons; prepareCards indexes them with nextInt(7), so all seven are reachable
     * and the array must not shrink below seven.
     */
    private int[] signResIds = new int[]{
            R.drawable.scratch_sign_1, R.drawable.scratch_sign_2, R.drawable.scratch_sign_3, R.drawable.scratch_sign_4,
            R.drawable.scratch_sign_5, R.drawable.scratch_sign_6, R.drawable.scratch_sign_7
    };
    //标记所需的图标
    private int signResId;
    //可刮卡片集合
    private List<Integer> cardList = new ArrayList<>();
    /**
     * Six identical light drawables, one per card cell, shown through lightAdapter until highlight
     * marks the winning cells.
     */
    private List<Integer> lightList = new ArrayList<>();
    private LightGridAdapter lightAdapter;
    /**
     * Prize amounts; refreshTopInfo draws one uniformly per round into awardCoin, e.g. index 8
     * gives 100.
     */
    private int[] awardCoins = new int[]{5, 10, 16, 6, 20, 8, 18, 20, 100, 66, 88};
    //获奖金币数
    private int awardCoin;
    /**
     * Backing list handed to winDescAdapter; buildWinDescList clears and refills it in place, so
     * the adapter only needs to be notified.
     */
    private List<WinDescItem> winDescItems = new ArrayList<>();
    private WinDescAdapter winDescAdapter;
    /**
     * Three big and two small goods icons, each becoming one type-2 prize item, in this order.
     */
    private int[] goodResIds = new int[]{
            R.drawable.ic_scratch_goods_big, R.drawable.ic_scratch_goods_big, R.drawable.ic_scratch_goods_big,
            R.drawable.ic_scratch_goods_small, R.drawable.ic_scratch_goods_small,
    };
    /**
     * Indexes in cardList that hold signResId after the shuffle; recomputed every round and passed
     * to lightAdapter.highlight when a scratch finishes.
     */
    private List<Integer> markPos = new ArrayList<>();


    /**
     * Inflates the layout and binds the annotated fields; the returned Unbinder is handed to
     * BaseFragment through setUnbinder.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_scratch_card, container, false);
        setUnbinder(ButterKnife.bind(this, layout));
        return layout;
    }

    /**
     * Cancels a pending delayed ad load before teardown, so loadAd is not run after the view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacks(loadAdRunnable);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCoinText();
    }

    /**
     * initPage must run before initAll: it creates winDescAdapter and calls refreshTopInfo, which
     * sets awardCoin, and buildWinDescList needs both.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPage();
        initAll();
    }

    /**
     * Zeroes a stale daily counter before refreshTopInfo displays it, then wires touch handling,
     * the scratch listener and the prize list, and starts an ad load.
     */
    private void initPage() {
        StatisticReporter.reportEvent(getActivity(), "scratch_card_show");
        resetDailyCount();
        refreshTopInfo();
        bindTouchScroll();
        initScratchView();
        initWinDescList();
        loadAd();
    }

    /**
     * Cards come first because prepareCards sets signResId, which buildWinDescList copies into its
     * sign items.
     */
    private void initAll() {
        prepareCards();
        buildWinDescList();
        openScratchConfig();
    }

    private void openScratchConfig() {
        ActManager.showRewardVideo(getActivity(), "CONFIG_TYPE_SCRATCH");
    }

    /**
     * The null check covers onResume or onPageVisible arriving while the views are not bound.
     */
    private void refreshCoinText() {
        if (currCoinTv != null) {
            currCoinTv.setText("" + CoinManager.getCoins());
        }
    }

    /**
     * Stores today's date and zeroes the used count when the stored date differs, such as when
     * nothing is stored yet or on the first visit of a new day. On the same day the counter is
     * kept.
     */
    private void resetDailyCount() {
        String spDate = SpUtils.getString("sp_scratch_date", "");
        if (spDate.equals(DateUtil.format(DateUtil.DAY_PATTERN))) {
            return;
        }
        SpUtils.putString("sp_scratch_date", DateUtil.format(DateUtil.DAY_PATTERN));
        SpUtils.putInt("sp_scratch_used_times", 0);
    }

    /**
     * Lays the prize items out in a vertical grid of seven columns; buildWinDescList adds 14
     * items, which fill exactly two rows.
     */
    private void initWinDescList() {
        winDescAdapter = new WinDescAdapter(getActivity(), winDescItems);
        winDescRecycleView.setAdapter(winDescAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 7);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        winDescRecycleView.setLayoutManager(layoutManager);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initScratchView() {
        // Progress updates are ignored; only the final erase status drives the limit check and the
        // award flow.
        mScratchTopView.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onEraseProgress(int percent) {
            }

            @SuppressLint("ResourceType")
            @Override
            public void onEraseStatus(View v) {
                // Once the daily limit is reached, the scratched layer is restored and no award is
                // offered. The date is checked first, so a date change while the page stays open
                // zeroes the counter before it is read.
                resetDailyCount();
                int scratchTimes = SpUtils.getInt("sp_scratch_used_times", 0);
                if (scratchTimes >= getMaxTimes()) {
                    if (mScratchTopView != null) {
                        mScratchTopView.reset();
                    }
                    ToastUtils.show("今天的刮刮卡已刮完，请明天再来～");
                    return;
                }
                // markPos belongs to the current round because prepareCards refreshes it together
                // with the cards.
                lightAdapter.highlight(markPos);
                showAwardDialog();
            }
        });
        mScratchTopView.setWatermark(R.drawable.scratch_watermark);
        mScratchTopView.setEraserSize(200.0F);
        mScratchTopView.setMaxPercent(65);
    }


    /**
     * Counts a used scratch and starts the next round. The count reported is the value before the
     * increment, so the first scratch of a day is reported as 0.
     */
    private void onScratchCompleted() {
        int count = SpUtils.getInt("sp_scratch_used_times", 0);
        SpUtils.putInt("sp_scratch_used_times", count + 1);
        // An award flow that ends after the view is gone only records the scratch.
        if (lessCardTv != null) {
            refreshTopInfo();
            // refreshTopInfo runs first so awardCoin is drawn before buildWinDescList reads it;
            // prepareCards reads the incremented count, so the next round's award type comes from
            // the next config entry.
            prepareCards();
            buildWinDescList();
        }
        markFirstStepDone();
        StatisticReporter.reportEventWithEntry(getActivity(), "scratch_card_count", count + "");
    }

    /**
     * Sets the flag on every completed scratch, not only the first.
     */
    private void markFirstStepDone() {
        SpUtils.putBoolean("_0.3_step_part_1", true);
    }

    /**
     * Passes the number of scratches already used today, e.g. 0 for the first. Only onSkipped
     * counts the scratch; onDismissed restores the scratch layer without counting it.
     */
    private void showAwardDialog() {
        int scratchTimes = SpUtils.getInt("sp_scratch_used_times", 0);
        ActManager.handleAwardAction(getActivity(), "CONFIG_TYPE_SCRATCH", scratchTimes, "AWARD_DIALOG_OPEN", new ActManager.Listener() {
            @Override
            public void onSkipped() {
                onScratchCompleted();
            }

            @Override
            public void onDismissed() {
                super.onDismissed();
                if (mScratchTopView != null) {
                    mScratchTopView.reset();
                }
            }
        });
    }

    /**
     * Limit read from CoinConfig on each call; used by the limit check, the counter text and the
     * rules dialog.
     */
    public int getMaxTimes() {
        return CoinConfig.getDailyMaxTimes();
    }

    /**
     * String.format runs outside the try, so a format error propagates. The argument strings let
     * TextStyleUtil style those parts, e.g. args "¥", 20 give strings ["¥", "20"]. A styling
     * exception is printed and the previous text stays.
     */
    private void showAwardText(String pattern, Object... args) {
        String text = String.format(pattern, args);
        try {
            String[] strings = new String[args == null ? 0 : args.length];
            for (int i = 0; args != null && i < args.length; i++) {
                strings[i] = String.valueOf(args[i]);
            }
            awardInfoTv.setText(TextStyleUtil.buildStyledText(text, Color.parseColor("#FFD928"), 1.6f, null, strings));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void prepareCards() {
        // Picks this round's sign icon; the same value is shown in winSignIv, fills the matching
        // cells and, through buildWinDescList, the prize list.
        signResId = signResIds[new Random().nextInt(7)];
        winSignIv.setImageResource(signResId);
        cardList.clear();

        // Award type "1" places one or two sign cells, "2" places three to five, and any other
        // value places none.
        String awardType = getAwardType();
        if ("1".equals(awardType)) {
            // nextInt(2) + 1 is 1 or 2; the second sign cell is added only for 2.
            int starCount = new Random().nextInt(2) + 1;
            cardList.add(signResId);
            if (starCount != 1) {
                cardList.add(signResId);
            }

        } else if ("2".equals(awardType)) {
            // nextInt(3) + 3 yields 3, 4 or 5 sign cells.
            int starCount = new Random().nextInt(3) + 3;
            if (starCount == 3) {
                cardList.add(signResId);
                cardList.add(signResId);
                cardList.add(signResId);
            } else if (starCount == 4) {
                cardList.add(signResId);
                cardList.add(signResId);
                cardList.add(signResId);
                cardList.add(signResId);
            } else if (starCount == 5) {
                cardList.add(signResId);
                cardList.add(signResId);
                cardList.add(signResId);
                cardList.add(signResId);
                cardList.add(signResId);
            }

        }


        // Tops the list up to six cells with distinct fillers, redrawing on repeats; with five
        // sign cells only one filler is added, and twelve fillers always suffice for the at most
        // six needed.
        while (cardList.size() < 6) {
            int cardResId = cardIds[new Random().nextInt(12)];
            if (cardList.contains(cardResId)) {
                continue;
            }
            cardList.add(cardResId);
        }


        // Adapters are only replaced while the activity is alive; otherwise the grids keep their
        // previous adapters.
        if (getActivity() != null && !getActivity().isFinishing()) {
            CardGridAdapter adapter = new CardGridAdapter(getActivity(), cardList);
            mGridView.setAdapter(adapter);
        }

        lightList.clear();
        for (int i = 0; i < 6; i++) {
            lightList.add(R.drawable.scratch_light);
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            lightAdapter = new LightGridAdapter(getActivity(), lightList);
            lightGridView.setAdapter(lightAdapter);
        }
        // markPos is computed after the shuffle, so its indexes follow the shuffled order of
        // cardList.
        Collections.shuffle(cardList);
        recordWinPositions(signResId);
    }

    /**
     * e.g. cards [a, s, b, s, c, d] with s equal to resId give markPos [1, 3]; comparing the
     * Integer element with an int unboxes it, so values are compared.
     */
    private void recordWinPositions(int resId) {
        markPos.clear();
        for (int i = 0; i < cardList.size(); i++) {
            if (cardList.get(i) == resId) {
                markPos.add(i);
            }
        }
    }

    /**
     * Looks up the config entry for the current used count and returns its first part; after two
     * scratches today it is called with 2.
     */
    private String getAwardType() {
        int scratchCount = SpUtils.getInt("sp_scratch_used_times", 0);
        String[] pair = ActManager.getConfigParts("CONFIG_TYPE_SCRATCH", scratchCount);
        return pair[0];
    }

    /**
     * Rebuilds the prize legend in display order: a type-3 item, six sign items numbered 6 down to
     * 1, a type-4 item, the coin item carrying awardCoin, then the five goods items.
     */
    private void buildWinDescList() {
        winDescItems.clear();
        WinDescItem winDescItem = new WinDescItem();
        winDescItem.type = 3;
        winDescItems.add(winDescItem);

        int top = 7;
        for (int index = 1; index < 7; index++) {
            WinDescItem item = new WinDescItem();
            item.iconResId = signResId;
            item.type = 0;
            item.sequence = top - index;
            winDescItems.add(item);
        }


        WinDescItem winText = new WinDescItem();
        winText.type = 4;
        winDescItems.add(winText);

        WinDescItem winDescCoin = new WinDescItem();
        winDescCoin.type = 1;
        winDescCoin.iconResId = R.drawable.ic_scratch_coin;
        winDescCoin.coins = awardCoin;
        winDescItems.add(winDescCoin);

        for (int res : goodResIds) {
            WinDescItem item = new WinDescItem();
            item.type = 2;
            item.iconResId = res;
            winDescItems.add(item);
        }

        // Reattaches the same adapter and notifies it, since the items were replaced in place.
        winDescRecycleView.setAdapter(winDescAdapter);
        winDescAdapter.notifyDataSetChanged();
    }

    /**
     * Shows used over limit, e.g. 3/10 after three scratches with a limit of 10, and draws a new
     * prize amount for the round.
     */
    private void refreshTopInfo() {
        int count = SpUtils.getInt("sp_scratch_used_times", 0);
        lessCardTv.setText(count + "/" + getMaxTimes());
        awardCoin = awardCoins[new Random().nextInt(awardCoins.length)];
        showAwardText("拿 %1$s%2$d 现金", "¥", awardCoin);
    }

    /**
     * Fetches the scratch page's ad id from AdConfig and loads it into adContainer using a view
     * built from layout_feed_ad.
     */
    private void loadAd() {
        String adId = AdConfig.INSTANCE.getScratchCardAdId();
        AdLoader.load(getActivity(), adContainer, adId, AdViewFactory.create(getActivity(), R.layout.layout_feed_ad, adId), null);
    }

    private Runnable loadAdRunnable = new Runnable() {
        @Override
        public void run() {
            loadAd();
        }
    };

    /**
     * Removing the pending runnable first means repeated calls within 500 ms lead to a single
     * load.
     */
    private void scheduleLoadAd() {
        handler.removeCallbacks(loadAdRunnable);
        handler.postDelayed(loadAdRunnable, 500);
    }

    /**
     * While a finger is down on the scratch view, the scroll view is told not to intercept, so a
     * scratch stroke is not taken as a scroll. Lifting the finger releases it. Returning false
     * leaves the event to the view's own handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindTouchScroll() {
        mScratchTopView.setOnTouchListener((v, event) -> {
            if (scrollView == null) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                scrollView.requestDisallowInterceptTouchEvent(false);
            } else {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
            return false;
        });
    }

    /**
     * Each time the page becomes visible, an ad reload is scheduled 500 ms later and the coin
     * count is refreshed.
     */
    @Override
    public void onPageVisible() {
        super.onPageVisible();
        scheduleLoadAd();
        refreshCoinText();
    }

    /**
     * Fills the rules text with the app name and then the daily limit, in that argument order.
     */
    @OnClick(R.id.scratch_rules_tv)
    public void onClick(View v) {
        if (v.getId() == R.id.scratch_rules_tv) {
            RewardDialog dialog = new RewardDialog(getActivity());
            dialog.setContent(String.format(getString(R.string.scratch_rules), getString(com.qq.e.R.string.app_name), getMaxTimes()));
            dialog.show();
        }
    }

}
