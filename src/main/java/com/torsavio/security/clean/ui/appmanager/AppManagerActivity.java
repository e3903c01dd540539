/*
 * Lists installed apps with a filter menu, opens a detail dialog on tap, uninstalls selected apps
 * one after another, and shows an ad with an optional close button. onCreate restores the pending
 * path, sets the layout, reads the saved filter mode, binds views and builds the adapter, then
 * loads the ad. The list stays hidden until the adapter reports it has loaded, at which point the
 * progress bar fades out and the list fades in. uninstallSelected and onActivityResult form a loop
 * over SelectedAppsStore, sharing selectedPath to know which app each result belongs to; the loop
 * stops when the store's selected list is empty.
 */
package com.torsavio.security.clean.ui.appmanager;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.base.ToolBarActivity;

import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AdViewFactory;
import unnamed.AppDetailDialog;
import unnamed.AppItemClickListener;
import unnamed.AppListAdapter;
import unnamed.AppManagerView;
import unnamed.AppSettings;
import unnamed.ConfigManager;
import com.torsavio.security.clean.utils.DeviceUtils;
import unnamed.AppInfoManager;
import unnamed.Logger;
import unnamed.OnListLoadedListener;
import unnamed.PermissionUtils;
import unnamed.SelectedAppsStore;
import unnamed.UninstallLauncher;

public class AppManagerActivity extends ToolBarActivity implements AppManagerView {
  @BindView(R.id.toolbar) public Toolbar mToolbar;
  @BindView(R.id.progress) public ProgressBar progressBar;
  @BindView(R.id.uninstall_button) public View unInstallBtn;
  @BindView(R.id.ad_container) public RelativeLayout mAdContainer;
  @BindView(R.id.ad_close) public View mAdClose;
  public int filterMode;
  public AppListAdapter adapter;
  public ArrayList<String> selectedPaths;
  public String selectedPath;
  /**
   * Looks up the tapped app's version name, passing null if the package is no longer installed,
   * and hands it with the label, date, size text and package name to an AppDetailDialog; nothing
   * is shown once the activity is finishing.
   */
  public AppItemClickListener itemClickListener = appInfo -> {
    if (!isFinishing()) {
      String version = null;
      try {
        PackageInfo packageInfo =
            getPackageManager().getPackageInfo(appInfo.appInfo.packageName, 0);
        version = packageInfo.versionName;
      } catch (PackageManager.NameNotFoundException e) {
        Logger.error("AppManagerActivity", "get version name exception:" + e.toString());
      }
      AppDetailDialog dialog = new AppDetailDialog();
      Bundle bundle = new Bundle();
      bundle.putString("extra_app_version", version);
      bundle.putString("extra_app_name", appInfo.label);
      bundle.putString("extra_app_date", appInfo.date);
      bundle.putString("extra_app_size", appInfo.totalSizeText);
      bundle.putString("extra_app_package", appInfo.appInfo.packageName);
      dialog.setArguments(bundle);
      dialog.show(getSupportFragmentManager(), "AppManagerActivity");
    }
  };

  /**
   * Falls back to mode 1 when no value is stored; onOptionsItemSelected maps menu_system to 1.
   */
  public final void loadFilterMode() {
    this.filterMode = AppSettings.getInstance().getInt("settings_filter_mode", 1);
  }

  /**
   * Must run after setContentView so the bindings find the layout's views, and after
   * loadFilterMode because the adapter is built with the current filterMode.
   */
  public final void initViews() {
    ButterKnife.bind(this);
    setupToolbar(mToolbar, getString(R.string.apk_manager));
    if (unInstallBtn != null) {
      unInstallBtn.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          uninstallSelected();
        }
      });
    }
    RecyclerView recyclerView = findViewById(R.id.app_list);
    setupRecyclerView(recyclerView);
  }

  /**
   * With showViewOnLeft true, hideView is hidden and showView shown; with false the roles swap, so
   * hideView becomes visible and showView is hidden.
   */
  public final void animateViewPair(View hideView, View showView, boolean showViewOnLeft,
      boolean animate) {
    setViewVisible(hideView, showViewOnLeft ? false : true, animate);
    setViewVisible(showView, showViewOnLeft ? true : false, animate);
  }

  /**
   * When showing, the view is made visible before the fade-in so the animation can be seen; when
   * hiding, INVISIBLE is set only in onAnimationEnd so the fade-out plays first. INVISIBLE keeps
   * the view's layout space, unlike GONE.
   */
  public final void setViewVisible(final View view, boolean visible, boolean animate) {
    if (animate) {
      Animation animation = AnimationUtils.loadAnimation(view.getContext(),
          visible ? android.R.anim.fade_in : android.R.anim.fade_out);
      if (visible) {
        view.setVisibility(View.VISIBLE);
      } else {
        animation.setAnimationListener(new Animation.AnimationListener() {
          @Override public void onAnimationStart(Animation animation) {

          }

          @Override public void onAnimationEnd(Animation animation) {
            view.setVisibility(View.INVISIBLE);
          }

          @Override public void onAnimationRepeat(Animation animation) {

          }
        });
      }
      view.startAnimation(animation);
    } else {
      // Stops any running fade so it cannot undo the visibility set directly below.
      view.clearAnimation();
      view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
  }

  public final void setupRecyclerView(final RecyclerView recyclerView) {
    // The adapter is created only once; later calls reuse it.
    if (adapter == null) {
      AppInfoManager appInfoManager =
          AppInfoManager.getInstance(getApplication());
      adapter = new AppListAdapter(appInfoManager, this,
          filterMode, this);
    }
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
          RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Extra space below the last item
        outRect.bottom = parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount()
            -1 ? DeviceUtils.dp2px(AppManagerActivity.this,60) : 0;
      }
    });
    recyclerView.setAdapter(adapter);
    // The list starts GONE and is revealed by onLoaded, which swaps it with the progress bar and
    // shows the uninstall button.
    recyclerView.setVisibility(View.GONE);
    adapter.setOnListLoadedListener(new OnListLoadedListener() {
      @Override public void onLoaded() {
        Logger.debug("AppManagerActivity", "APP LIST LOAD FINISH");
        animateViews(AppManagerActivity.this, progressBar, recyclerView, true, true);
        if (unInstallBtn != null) {
          unInstallBtn.setVisibility(View.VISIBLE);
        }
      }
    });
    adapter.setOnItemClickListener(itemClickListener);
  }

  public final void loadAd() {
    final String adId = AdConfig.INSTANCE.getAppManagerAdId();
    AdLoader.load(this, mAdContainer, adId,
        AdViewFactory.create(this, R.layout.ad_layout_media, adId), new AdLoader.AdLoadCallback(){
          @Override
          public void onAdLoaded() {
            super.onAdLoaded();
            // The close button appears only after an ad has loaded and only when the config allows
            // it.
            if (ConfigManager.isShowCloseOnAds(AppManagerActivity.this)) {
              if (mAdClose != null) {
                mAdClose.setVisibility(View.VISIBLE);
              }
            }
          }
        });
  }

  /**
   * An empty selection returns without launching anything, which is what ends the uninstall loop.
   * Otherwise only the first selected path is launched, and it is kept in selectedPath for
   * onActivityResult.
   */
  public void uninstallSelected() {
    selectedPaths = SelectedAppsStore.getInstance(this)
        .getSelected();
    if (selectedPaths.isEmpty()) {
      return;
    }
    selectedPath = selectedPaths.get(0);
    UninstallLauncher.uninstall(this, selectedPath);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == UninstallLauncher.REQUEST_CODE) {
      // Record the outcome, then continue with the next selected app
      if (resultCode == RESULT_OK) {
        SelectedAppsStore.getInstance(this)
            .markUninstalled(selectedPath);
        uninstallSelected();
      } else if (resultCode == RESULT_CANCELED) {
        SelectedAppsStore.getInstance(this)
            .markCanceled(selectedPath);
        uninstallSelected();
      } else if (resultCode == RESULT_FIRST_USER) {
        SelectedAppsStore.getInstance(this)
            .markCanceled(selectedPath);
        uninstallSelected();
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Restored so that a result arriving after the activity is recreated is recorded against the
    // right app.
    if (savedInstanceState != null) {
      selectedPath = savedInstanceState.getString("selected_path");
    }
    setContentView(R.layout.app_activity);
    loadFilterMode();
    initViews();
    loadAd();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("selected_path", selectedPath);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.app_menu, menu);
    return true;
  }


  @Override public void onDestroy() {
    super.onDestroy();
    Logger.debug("AppManagerActivity", "onDestroy");
    if (adapter != null) {
      adapter.destroy();
    }
  }

  public static void animateViews(AppManagerActivity context, View hideView, View showView,
      boolean showViewOnLeft, boolean animate) {
    context.animateViewPair(hideView, showView, showViewOnLeft, animate);
  }

  @Override public boolean onMenuOpened(int featureId, Menu menu) {
    // Only a menu with exactly four items is adjusted; any other menu goes straight to the
    // superclass.
    if (menu == null || menu.size() != 4) {
      return super.onMenuOpened(featureId, menu);
    }
    // On Android O and later, item index 2 is hidden unless usage access is granted; item index 3
    // is always hidden.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
         !PermissionUtils.hasUsageAccess(this) ){
      menu.getItem(2).setVisible(false);
    } else {
      menu.getItem(2).setVisible(true);
    }
    menu.getItem(3).setVisible(false);
    return super.onMenuOpened(featureId, menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    super.onOptionsItemSelected(item);
    int mode;
    // Maps each filter item to a mode, for example menu_user gives 3; any other id gives 4, which
    // means the item is not handled.
    switch (item.getItemId()) {
      case R.id.menu_system:
        mode = 1;
        break;
      case R.id.menu_user:
        mode = 3;
        break;
      case R.id.menu_all:
        mode = 2;
        break;
      case R.id.menu_usage:
        mode = 0;
        break;
      default:
        mode = 4;
        break;
    }
    if (mode != 4) {
      // The chosen mode is stored so the next launch starts with it, and it is applied to the list
      // immediately.
      this.filterMode = mode;
      AppSettings.getInstance().setInt("settings_filter_mode", filterMode);
      adapter.setFilterMode(filterMode);
      return true;
    }
    return false;
  }

  @Override public void onPause() {
    super.onPause();
    Logger.debug("AppManagerActivity", "onPause");
    if (adapter != null) {
      adapter.pause();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Reapplies the current filter on each resume; this relies on the adapter built in onCreate.
    adapter.setFilterMode(filterMode);
  }

  @OnClick(R.id.ad_close) public void onViewClick(View view) {
    if (view.getId() == R.id.ad_close) {
      try {
        mAdContainer.removeAllViews();
        view.setVisibility(View.GONE);
      } catch (Exception e) {
      }
    }
  }

  @Override public void updateUninstallButton() {
    if (unInstallBtn != null) {
      // The button is enabled only while at least one app is selected.
      unInstallBtn.setEnabled(SelectedAppsStore.getInstance(this)
          .getSelected().size() > 0);
    }
  }
}
