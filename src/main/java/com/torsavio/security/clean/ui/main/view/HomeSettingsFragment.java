/*
 * Runs the settings tab of the home screen. It shows the days since first launch with a counting
 * animation, the stored total space when it is above zero, an update status line and a feed ad
 * with an optional close button, plus rows that start update checks, a virus database update,
 * support, rating, settings and logout. A presenter is attached in onCreate and detached in
 * onDestroy, and it handles the update, rating and memory requests. ButterKnife binds the ad and
 * space views in initViews and clears them in onDestroyView, so code that reads those fields
 * checks them for null.
 */
package com.torsavio.security.clean.ui.main.view;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.main.dialog.LogoutDialog;
import com.torsavio.security.clean.ui.settings.SettingsActivity;

import unnamed.AdHelper;
import unnamed.AppSettings;
import unnamed.ConfigManager;
import unnamed.FormatUtils;
import unnamed.LogoutHelper;
import unnamed.Logger;
import unnamed.MemoryInfoView;
import unnamed.SupportDialog;
import unnamed.UpdateManager;
import unnamed.VirusScanPresenter;
import unnamed.VirusScanPresenterContract;

/**
 * Fragment home  settings
 */
public class HomeSettingsFragment extends Fragment implements View.OnClickListener, MemoryInfoView {
    @BindView(R.id.ll_ad_container)
    public LinearLayout mAdContainer;
    @BindView(R.id.ad_close)
    public View adClose;
    /**
     * Found with findViewById rather than ButterKnife, so unbind does not clear it and it keeps
     * pointing at the old view after onDestroyView.
     */
    public TextView sizeText;
    /**
     * Replaced by every updateTotalSize call. It is started only from setUserVisibleHint, never
     * from onResume.
     */
    public ValueAnimator sizeAnimator;
    public Unbinder unbinder;
    public TextView statusText;
    public ValueAnimator animator;
    public VirusScanPresenterContract presenter;
    /**
     * Becomes true only once an ad has been shown with its close button revealed. While it is
     * false, every visibility change requests another ad.
     */
    public boolean adShown = false;
    @BindView(R.id.tv_space_title)
    public TextView mSpaceTitle;
    @BindView(R.id.tv_total_space)
    public TextView totalSpace;

    public static HomeSettingsFragment newInstance() {
        return new HomeSettingsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adShown = false;
        // The presenter outlives the view: it is created here, before any layout exists, and
        // detached only in onDestroy.
        presenter = new VirusScanPresenter();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_settings, container, false);
        initViews(view);
        return view;
    }


    public final void initViews(View v) {
        unbinder = ButterKnife.bind(this, v);

        // The status and day-count texts are looked up by hand, outside the ButterKnife binding
        // that the line above sets up.
        statusText = v.findViewById(R.id.tv_status);
        v.findViewById(R.id.rl_check_update).setOnClickListener(this);
        v.findViewById(R.id.rl_update_virus).setOnClickListener(this);
        v.findViewById(R.id.rl_support).setOnClickListener(this);
        v.findViewById(R.id.rl_rate_us).setOnClickListener(this);
        v.findViewById(R.id.rl_settings).setOnClickListener(this);
        sizeText = v.findViewById(R.id.tv_installed);
    }

    public final void showLogoutDialog() {
        LogoutDialog dialog = new LogoutDialog(getActivity());
        // On confirm it logs out, finishes the host activity and then ends the whole process. If
        // the fragment is detached, getActivity returns null and the catch swallows the resulting
        // exception.
        dialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    LogoutHelper.logout(getActivity());
                    getActivity().finish();
                    System.exit(0);
                } catch (Exception e) {
                }
            }
        });
        dialog.show();
    }

    public final void loadAd() {
        // setUserVisibleHint can run before the fragment is attached, so a null activity means no
        // request is made.
        if (getActivity() == null || adShown)
            return;
        AdHelper.showFeedAdInGroup(getActivity(), mAdContainer,
                "00000000-0000-0000-0000-000000000000",
                2, new AdHelper.FeedAdCallback() {
                    @Override
                    public void onAdShown2() {
                        // When ConfigManager turns off the close button, adShown stays false, so
                        // the next time the tab becomes visible loadAd requests an ad again.
                        if (!ConfigManager.isShowCloseOnAds(getActivity())) return;
                        if (adClose != null) {
                            adShown = true;
                            adClose.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, the day count is rebuilt and replayed from zero, and
        // an ad is requested if none has been marked shown.
        if (isVisibleToUser) {
            updateTotalSize();
            if (sizeAnimator != null) {
                sizeAnimator.start();
            }

            if (animator != null) {
                animator.start();
            }
            loadAd();
        }
    }

    public final void updateTotalSize() {
        // days since the first launch, counting the current day
        long installed = System.currentTimeMillis() - AppSettings.getInstance().getFirstLaunch();
        // Example: a first launch 36 hours ago gives 129,600,000 ms, then 129,600 s, 2,160 min, 36
        // h and 1 day, and the next line turns that into 2.
        installed = installed / 1000 / 60 / 60 / 24;
        installed++;

        // Counts from 0 up to the day total over 500 ms. Each frame rounds the float, so for a
        // total of 2 the text shows 0, 1 and then 2.
        sizeAnimator = ValueAnimator.ofFloat(0, installed);
        sizeAnimator.setDuration(500);
        sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animation can keep running after the view is gone or the fragment is
                // detached. This check skips frames it cannot draw into.
                if (sizeText != null && getContext() != null) {
                    sizeText.setText(getContext().getString(R.string.xturbo_installed,
                            Math.round((float) animation.getAnimatedValue())));
                }
            }
        });
        Logger.debug("HomeSettingsFragment", "total size = " + FormatUtils.getSizeValue(AppSettings.getInstance().getTotalSpace()));
        // The total space is shown only when its formatted value is positive; otherwise the title
        // and the value are both hidden. If the bound views are null, as before onCreateView or
        // after unbind, neither branch changes anything.
        if (FormatUtils.getSizeValue(AppSettings.getInstance().getTotalSpace()) > 0.0F
                && totalSpace != null && mSpaceTitle != null) {
            totalSpace.setText(android.text.TextUtils.join("", FormatUtils.formatSize(AppSettings.getInstance().getTotalSpace())));
            totalSpace.setVisibility(View.VISIBLE);
            mSpaceTitle.setVisibility(View.VISIBLE);
        } else if (totalSpace != null && mSpaceTitle != null) {
            totalSpace.setVisibility(View.GONE);
            mSpaceTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (statusText != null) {
            // When UpdateManager reports support, the status line is left blank; otherwise it
            // shows the "updated" string.
            if (UpdateManager.getInstance().isSupported()) {
                statusText.setText("");
            } else {
                statusText.setText(R.string.xturbo_updated);
            }
        }
        if (presenter != null) {
            presenter.refreshMemoryInfo(getContext());
        }
        // Rebuilds the day count after every resume so a new day is picked up. The new animator is
        // not started here, so the text changes only on the next visibility change.
        updateTotalSize();
    }

    @Override
    public void showMemoryUsage(String usage) {
    }

    @Override
    public void showVirusState(boolean hasVirus) {
        if (hasVirus) {
            getResources().getColor(R.color.xturbo_red_trans);
        } else {
            getResources().getColor(R.color.xturbo_green_trans);
        }
    }

    @OnClick({R.id.ad_close, R.id.ll_log_out})
    public void onViewClicked(View view) {
        // Closing the ad empties the container and hides the close button. adShown stays true, so
        // no new ad is requested.
        if (view.getId() == R.id.ad_close) {
            try {
                mAdContainer.removeAllViews();
                view.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        } else if (view.getId() == R.id.ll_log_out) {
            try {
                showLogoutDialog();
            } catch (Exception e) {
                Logger.error("turbo", "error : " + e);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy stops the presenter from calling back into a fragment
        // that is being destroyed.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Unbinder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_check_update:
                UpdateManager.getInstance().checkUpdate(getActivity(), false);
                break;
            case R.id.rl_update_virus:
                presenter.checkVirusDbUpdate(getActivity());
                break;
            case R.id.rl_support:
                new SupportDialog(getActivity()).show();
                break;
            case R.id.rl_rate_us:
                // The rating dialog needs a live activity, so it is skipped while the host is
                // finishing or detached.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    presenter.showRateUsDialog(getActivity());
                }
                break;
            case R.id.rl_settings:
                Intent intent = new Intent(v.getContext(), SettingsActivity.class);
                v.getContext().startActivity(intent);
                break;
        }
    }
}
