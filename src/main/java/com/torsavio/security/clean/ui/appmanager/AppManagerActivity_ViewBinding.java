/*
 * Connects an AppManagerActivity to its views: each field is looked up by id in the given root
 * view and assigned into the activity, and the ad close view also gets a click listener that
 * forwards to onViewClick. The debouncing listener drops rapid repeat taps. unbind reverses this
 * by nulling the fields and removing the listener; calling it a second time throws.
 */
package com.torsavio.security.clean.ui.appmanager;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class AppManagerActivity_ViewBinding implements Unbinder {
  public AppManagerActivity target;

  public View adCloseView;

  @UiThread
  public AppManagerActivity_ViewBinding(AppManagerActivity target) {
    // Uses the window's decor view as the root, so every bound id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppManagerActivity_ViewBinding(final AppManagerActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.unInstallBtn = Utils.findRequiredView(source, R.id.uninstall_button, "field 'unInstallBtn'");
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", RelativeLayout.class);
    // The close view is also kept in this binding so unbind can detach its click listener after
    // the activity's field is cleared.
    View adCloseView = Utils.findRequiredView(source, R.id.ad_close, "field 'mAdClose' and method 'onViewClick'");
    target.mAdClose = adCloseView;
    this.adCloseView = adCloseView;
    adCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppManagerActivity target = this.target;
    // target is nulled on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.progressBar = null;
    target.unInstallBtn = null;
    target.mAdContainer = null;
    target.mAdClose = null;

    adCloseView.setOnClickListener(null);
    adCloseView = null;
  }
}
