/*
 * Runs the tools tab. On every resume it asks its presenter for tool lists and memory info. The
 * lists come back through showFirstList, showSecondList and showThirdList, and each one is shown
 * as a three-column grid or hidden when it is null or empty. The presenter is attached in onCreate
 * and detached in onDestroy. Views are found in initViews, where ButterKnife binds the ad
 * container and close button until onDestroyView. Becoming visible loads a feed ad and reports a
 * tab-shown event.
 */
package com.torsavio.security.clean.ui.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torsavio.security.clean.R;

import java.util.List;

import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.ConfigManager;
import unnamed.StatisticReporter;
import unnamed.ToolAdapter;
import unnamed.ToolItem;
import unnamed.ToolsPresenter;
import unnamed.ToolsPresenterImpl;
import unnamed.ToolsView;

/**
 * Fragment to display home  tools.
 */
public class HomeToolsFragment extends Fragment implements ToolsView {
    @BindView(R.id.ll_ad_container)
    public LinearLayout mAdContainer;
    @BindView(R.id.ad_close)
    public View adClose;
    public ToolsPresenter presenter;
    public Toolbar toolbar;
    public ToolAdapter firstAdapter;
    public ToolAdapter secondAdapter;
    public ToolAdapter thirdAdapter;
    public Unbinder unbinder;
    public LinearLayout firstContainer;
    public LinearLayout thirdContainer;
    public RecyclerView firstRecycler;
    public RecyclerView thirdRecycler;
    public RecyclerView secondRecycler;
    public LinearLayout secondContainer;
    /**
     * Set only when an ad has been shown with its close button. Until then, each visibility change
     * asks for another ad.
     */
    public boolean adShown = false;

    public static HomeToolsFragment newInstance() {
        return new HomeToolsFragment();
    }

    public void hideToolbar() {
        // toolbar is assigned in initViews, so this works only after onCreateView has run.
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adShown = false;
        presenter = new ToolsPresenterImpl();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tools, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lists are requested again on every resume. Each answer builds a new adapter and
        // layout manager, replacing the previous ones.
        presenter.loadToolLists();
        presenter.loadRecommendedTools();
        presenter.loadPromotedTools();

        presenter.refreshMemoryInfo(getContext());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The event is reported on every change to visible, even when loadAd returns early
            // because the activity is null or an ad is already marked shown.
            loadAd();
            StatisticReporter.reportEvent(getContext(), "tab_tools_show");
        }
    }

    public final void initViews(View v) {
        unbinder = ButterKnife.bind(this, v);

        toolbar = v.findViewById(R.id.toolbar);
        firstContainer = v.findViewById(R.id.fl_first_list_container);
        firstRecycler = v.findViewById(R.id.rv_first_list);
        secondRecycler = v.findViewById(R.id.rv_second_list);
        secondContainer = v.findViewById(R.id.fl_second_list_container);
        thirdContainer = v.findViewById(R.id.fl_third_list_container);
        thirdRecycler = v.findViewById(R.id.rv_third_list);
    }


    @Override
    public void showThirdList(List<ToolItem> list) {
        // A null list and an empty list are treated the same: the whole section is hidden instead
        // of showing an empty grid.
        if (list != null && !list.isEmpty()) {
            thirdContainer.setVisibility(View.VISIBLE);
            thirdAdapter = new ToolAdapter(getActivity(), list);
            thirdRecycler.setAdapter(thirdAdapter);
            thirdRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        } else {
            thirdContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSecondList(List<ToolItem> list) {
        if (list != null && !list.isEmpty()) {
            secondContainer.setVisibility(View.VISIBLE);
            secondAdapter = new ToolAdapter(getActivity(), list);
            secondRecycler.setAdapter(secondAdapter);
            secondRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        } else {
            secondContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFirstList(List<ToolItem> list) {
        if (list != null && !list.isEmpty()) {
            firstContainer.setVisibility(View.VISIBLE);
            firstAdapter = new ToolAdapter(getActivity(), list);
            firstRecycler.setAdapter(firstAdapter);
            firstRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        } else {
            firstContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVirusState(boolean hasVirus) {
        if (hasVirus) {
            getResources().getColor(R.color.tools_virus_found);
        } else {
            getResources().getColor(R.color.tools_virus_clean);
        }
    }

    @Override
    public void onDestroy() {
        // Detaching here, before super.onDestroy, keeps late presenter callbacks from reaching a
        // destroyed fragment.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears mAdContainer and adClose. The views found with findViewById stay
        // referenced.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public final void loadAd() {
        if (getActivity() == null || adShown)
            return;
        AdHelper.showFeedAdInGroup(getActivity(), mAdContainer,
                AdConfig.TOOLS_FEED.getId(),
                2, new AdHelper.FeedAdCallback() {
                    @Override
                    public void onAdShown2() {
                        // When ConfigManager turns off the close button, adShown stays false and
                        // the ad is requested again on the next visibility change.
                        if (!ConfigManager.isShowCloseOnAds(getActivity()))
                            return;
                        if (adClose != null) {
                            adShown = true;
                            adClose.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @OnClick(R.id.ad_close)
    public void onViewClicked(View view) {
        // Empties the ad container and hides the button. adShown stays true, so later visibility
        // changes do not reload the ad.
        if (view.getId() == R.id.ad_close) {
            try {
                mAdContainer.removeAllViews();
                view.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
    }
}
