/*
 * Connects PermissionGuideActivity to its layout. It finds the six guide views in the source view
 * and stores them in the activity's fields, and wires the enable and cancel buttons to
 * onEnableClick and onCancelClicked; unbind reverses both.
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

public class PermissionGuideActivity_ViewBinding implements Unbinder {
  public PermissionGuideActivity target;

  public View viewEnable;

  public View viewCancel;

  @UiThread
  public PermissionGuideActivity_ViewBinding(PermissionGuideActivity target) {
    // With no explicit source, views are looked up in the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionGuideActivity_ViewBinding(final PermissionGuideActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.tv_topMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_diy_scan_top_1, "field 'tv_topMsg1'", TextView.class);
    target.tv_topMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_diy_scan_top_2, "field 'tv_topMsg2'", TextView.class);
    target.tv_bottomMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_diy_scan_bottom_1, "field 'tv_bottomMsg1'", TextView.class);
    target.tv_bottomMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_diy_scan_bottom_2, "field 'tv_bottomMsg2'", TextView.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_diy_scan_top, "field 'iv_top'", ImageView.class);
    target.iv_center = Utils.findRequiredViewAsType(source, R.id.iv_diy_scan_center, "field 'iv_center'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_permission_enable, "method 'onEnableClick'");
    viewEnable = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
    // settings flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnableClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_permission_cancel, "method 'onCancelClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionGuideActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_topMsg1 = null;
    target.tv_topMsg2 = null;
    target.tv_bottomMsg1 = null;
    target.tv_bottomMsg2 = null;
    target.iv_top = null;
    target.iv_center = null;

    viewEnable.setOnClickListener(null);
    viewEnable = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
