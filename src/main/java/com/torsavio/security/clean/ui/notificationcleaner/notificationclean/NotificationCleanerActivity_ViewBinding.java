/*
 * Wires NotificationCleanerActivity to its layout: it finds five required views by id, stores them
 * in the activity's fields, and routes clicks on the clean button and the ad close control to
 * onCleanBtnClick. unbind reverses this, nulling the fields and removing both click listeners.
 */
package com.torsavio.security.clean.ui.notificationcleaner.notificationclean;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.legacy.preference.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationCleanerActivity_ViewBinding implements Unbinder {
  public NotificationCleanerActivity target;

  public View viewCleanBtn;

  public View viewAdClose;

  @UiThread
  public NotificationCleanerActivity_ViewBinding(NotificationCleanerActivity target) {
    // Without an explicit source, views are searched in the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationCleanerActivity_ViewBinding(final NotificationCleanerActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // This view is both a field and a click target, so it is fetched once, cast separately, and
    // kept in viewCleanBtn so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.clean_button, "field 'mCleanBtn' and method 'onCleanBtnClick'");
    target.mCleanBtn = Utils.castView(view, R.id.clean_button, "field 'mCleanBtn'", Button.class);
    viewCleanBtn = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has already passed on,
    // so a fast double tap runs onCleanBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCleanBtnClick(v);
      }
    });
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'mAdContainer'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ad_close, "field 'mAdClose' and method 'onCleanBtnClick'");
    target.mAdClose = view;
    viewAdClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCleanBtnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationCleanerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCleanBtn = null;
    target.mAdContainer = null;
    target.mToolbar = null;
    target.mAdClose = null;

    // Clearing the listeners stops the views from holding the activity through these anonymous
    // listeners after unbinding.
    viewCleanBtn.setOnClickListener(null);
    viewCleanBtn = null;
    viewAdClose.setOnClickListener(null);
    viewAdClose = null;
  }
}
