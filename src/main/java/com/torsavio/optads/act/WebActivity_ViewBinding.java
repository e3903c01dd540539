/*
 * Binds WebActivity's ad views by ID and routes the close button's clicks to onViewClick. unbind
 * clears those fields and the listener.
 */
package com.torsavio.optads.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.IdRes;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity target;

  public View adCloseView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.adContainerLayout = Utils.findRequiredViewAsType(source, IdRes.ad_container_layout, "field 'adContainerLayout'", FrameLayout.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, IdRes.ad_container, "field 'mAdContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, IdRes.ad_close, "field 'mAdClose' and method 'onViewClick'");
    target.mAdClose = view;
    adCloseView = view;
    // The debouncing listener ignores repeat clicks fired in quick succession before forwarding to
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {

        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adContainerLayout = null;
    target.mAdContainer = null;
    target.mAdClose = null;
    // The listener is detached through the kept view reference, since target.mAdClose is already
    // null.
    adCloseView.setOnClickListener(null);
    adCloseView = null;
  }
}
