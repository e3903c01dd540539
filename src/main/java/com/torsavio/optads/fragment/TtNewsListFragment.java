/*
 * Shows news channels as swipeable pages, one child fragment per entry in NewsChannels.titles,
 * with a MagicIndicator tab strip kept in step with the ViewPager. onCreateView inflates and binds
 * the views, registers with EventBus and reads the from_weather argument. onViewCreated then
 * builds the fragment list before the pager and indicator. When opened from weather, visibility
 * changes and news-button events store start and hide timestamps in preferences, and their
 * difference is reported in seconds.
 */
package com.torsavio.optads.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.BaseFragment;
import unnamed.ButtonClickEvent;
import unnamed.ColorIds;
import unnamed.LayoutIds;
import unnamed.NewsChannels;
import unnamed.NewsFragmentFactory;
import unnamed.PreferenceHelper;
import unnamed.TimeUtil;
import org.greenrobot.eventbus.Subscribe;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import org.greenrobot.eventbus.EventBus;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class TtNewsListFragment extends BaseFragment {
    @BindView(2239)
    public ViewPager viewPager;
    @BindView(1814)
    public MagicIndicator magicIndicator;
    @BindView(1559)
    public FrameLayout frameLayout;

    /**
     * The same list object is handed to FragmentsAdapter, so the adapter's count follows this
     * list.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public boolean fromWeather;

    /**
     * Clearing first avoids duplicate pages when the view is recreated. NewsChannels.ids must have
     * at least as many entries as titles, or ids.get(i) throws.
     */
    public final void initFragments() {
        fragments.clear();
        for (int i = 0; i < NewsChannels.titles.size(); i++) {
            fragments.add(NewsFragmentFactory.newInstance(NewsChannels.ids.get(i), true));
        }
    }

    public final void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // A pivot of 0.5 scrolls the selected title toward the middle of the strip.
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setSmoothScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return NewsChannels.titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(NewsChannels.titles.get(index));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(ColorIds.colorBlack));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(ColorIds.title_bar_color));
                // index is captured per title, so tapping the third title selects page 2.
                colorTransitionPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(ColorIds.title_bar_color));
                indicator.setMode(1);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection callbacks so the indicator follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public final void initViewPager() {
        // The indicator is built before the adapter is set, and both take their page count from
        // the same titles list.
        initMagicIndicator();
        FragmentsAdapter adapter = new FragmentsAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Analytics failures are swallowed so a tab switch never crashes the fragment.
                try {
                    AnalyticsTracker.getInstance().trackEvent("v_news_switch_tab");
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.frag_list_news, container, false);
        ButterKnife.bind(this, view);
        // The guard prevents double registration when onCreateView runs again for a recreated
        // view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            // Missing arguments or a missing key leave fromWeather false, and the weather timing
            // below then stays silent.
            fromWeather = getArguments().getBoolean("from_weather", false);
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing marks the start of a weather-originated visit. Hiding stores the end time and
        // reports the span.
        if (!hidden && fromWeather) {
            AnalyticsTracker.getInstance().trackEvent("news_list_show_weather");
        }

        if (!hidden && fromWeather){
            PreferenceHelper.getInstance().putLong("news_start_weather", TimeUtil.currentMillis());
        }

        if (hidden && fromWeather) {
            PreferenceHelper.getInstance().putLong("news_hint_weather", TimeUtil.currentMillis());
            reportWeatherRemainTime();
        }
    }
    public final void reportWeatherRemainTime() {
        if (fromWeather) {
            // Either key reads as 0 if it was never written. Example: a start of 10,000 ms and a
            // hint of 25,500 ms give 15,500 ms, which becomes 15,500 / 1000 = 15 and is sent as
            // the string "15".
            long remainTime = PreferenceHelper.getInstance().getLong("news_hint_weather", 0) - PreferenceHelper.getInstance().getLong("news_start_weather", 0);
            AnalyticsTracker.getInstance().trackEventWithValue("weather_news_remain_time", remainTime/1000L + "");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragments();
        initViewPager();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void setScrollToDownEvent(ButtonClickEvent event) {
        // isHint false records the end time and reports. true records a new start time. The
        // timestamps are written even when fromWeather is false, but the report only fires when it
        // is true.
        if (event != null && event.getAction().equals("CLICK_NEWS_BUTTON_EVENT")) {
            if (!event.isHint()) {
                PreferenceHelper.getInstance().putLong("news_hint_weather", TimeUtil.currentMillis());
                reportWeatherRemainTime();
            }else {
                PreferenceHelper.getInstance().putLong("news_start_weather", TimeUtil.currentMillis());
            }
        }
    }

    /**
     * A null list yields zero pages instead of throwing.
     */
    public class FragmentsAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public FragmentsAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the prebuilt instance; FragmentPagerAdapter only calls this when no fragment
            // for that position is already in the child manager.
            return fragments.get(i);
        }
    }
}
