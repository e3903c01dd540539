/*
 * Connects PermissionGuideDialog to its inflated view. It stores the top image and two message
 * views in the fragment's fields and wires the cancel and enable buttons to onCancelClick and
 * onEnableClick; unbind reverses both.
 */
package com.torsavio.security.clean.ui.permissionguide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qq.e.R;

public class PermissionGuideDialog_ViewBinding implements Unbinder {
  public PermissionGuideDialog target;

  public View viewCancel;

  public View viewEnable;

  /**
   * Lookups run against the given source view, the one the dialog inflated. Each throws if an id
   * is missing or the view is of another type, and the quoted text names the member in that error.
   */
  @UiThread
  public PermissionGuideDialog_ViewBinding(final PermissionGuideDialog target, View source) {
    this.target = target;

    View view;
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_diy_scan_top, "field 'iv_top'", ImageView.class);
    target.tv_msg1 = Utils.findRequiredViewAsType(source, R.id.tv_diy_scan_msg1, "field 'tv_msg1'", TextView.class);
    target.tv_msg2 = Utils.findRequiredViewAsType(source, R.id.tv_diy_scan_msg2, "field 'tv_msg2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_permission_cancel, "method 'onCancelClick'");
    viewCancel = view;
    // Debouncing drops rapid repeat clicks on either button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_permission_enable, "method 'onEnableClick'");
    viewEnable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnableClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionGuideDialog target = this.target;
    // A second unbind throws; target is cleared first, so every later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_top = null;
    target.tv_msg1 = null;
    target.tv_msg2 = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewEnable.setOnClickListener(null);
    viewEnable = null;
  }
}
