/*
 * ButterKnife view binding for VirusAlertDialog. The constructor assigns the five display views to
 * the dialog's fields and wires the uninstall and cancel buttons to startUninstall and
 * onCancelClick. unbind nulls those fields and removes both click listeners.
 */
package com.torsavio.security.clean.ui.scan.rtp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class VirusAlertDialog_ViewBinding implements Unbinder {
  public VirusAlertDialog target;

  /**
   * The button views are kept in fields so unbind can detach their listeners later.
   */
  public View startUninstallView;

  public View cancelClickView;

  @UiThread
  public VirusAlertDialog_ViewBinding(VirusAlertDialog target, View source) {
    this.target = target;

    target.iv_appIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'iv_appIcon'", ImageView.class);
    target.tv_appName = Utils.findRequiredViewAsType(source, R.id.tv_virus_app_name, "field 'tv_appName'", TextView.class);
    target.tv_virusCategory = Utils.findRequiredViewAsType(source, R.id.tv_virus_category, "field 'tv_virusCategory'", TextView.class);
    target.tv_virusBehaviorDesc = Utils.findRequiredViewAsType(source, R.id.tv_virus_behavior, "field 'tv_virusBehaviorDesc'", TextView.class);
    target.tv_virusName = Utils.findRequiredViewAsType(source, R.id.tv_virus_name, "field 'tv_virusName'", TextView.class);
    View view;
    // The button lookup throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.btn_uninstall, "method 'startUninstall'");
    startUninstallView = view;
    // DebouncingOnClickListener collapses quick repeated taps, so a burst of taps does not start
    // several uninstalls at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startUninstall(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VirusAlertDialog target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_appIcon = null;
    target.tv_appName = null;
    target.tv_virusCategory = null;
    target.tv_virusBehaviorDesc = null;
    target.tv_virusName = null;

    // Removing the listeners drops the anonymous classes, which still hold the dialog, from the
    // button views.
    startUninstallView.setOnClickListener(null);
    startUninstallView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
