/*
 * Binds ScanActivity's view fields by id, as ButterKnife.bind does from initViews, and clears them
 * again on unbind.
 */
package com.torsavio.security.clean.ui.scan.virusscan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.torsavio.security.clean.R;

public class ScanActivity_ViewBinding implements Unbinder {
  public ScanActivity target;

  /**
   * Looks views up from the window's decor view, so the content view must already be set.
   */
  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scanAnim = Utils.findRequiredViewAsType(source, R.id.lottie_scan_anim, "field 'scanAnim'", LottieAnimationView.class);
    target.scanIconAnim = Utils.findRequiredViewAsType(source, R.id.lottie_scan_icon_anim, "field 'scanIconAnim'", LottieAnimationView.class);
    target.tv_scan_issues = Utils.findRequiredViewAsType(source, R.id.tv_scan_issues, "field 'tv_scan_issues'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.av_scan = Utils.findRequiredViewAsType(source, R.id.av_scan, "field 'av_scan'", LinearLayout.class);
    target.tvScanAppInfo = Utils.findRequiredViewAsType(source, R.id.tv_scan_appinfo, "field 'tvScanAppInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind throws, because the first one clears target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.scanAnim = null;
    target.scanIconAnim = null;
    target.tv_scan_issues = null;
    target.tv_progress = null;
    target.tv_percent = null;
    target.av_scan = null;
    target.tvScanAppInfo = null;
  }
}
