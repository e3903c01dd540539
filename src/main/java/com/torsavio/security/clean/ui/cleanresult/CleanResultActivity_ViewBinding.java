/*
 * Assigns CleanResultActivity's fields from views found in a source view and routes close-button
 * clicks to its onClick. unbind undoes both. Binding must follow setContentView since every lookup
 * is required, and unbind may run only once.
 */
package com.torsavio.security.clean.ui.cleanresult;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.legacy.preference.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class CleanResultActivity_ViewBinding implements Unbinder {
  public CleanResultActivity target;

  public View closeBtnView;

  @UiThread
  public CleanResultActivity_ViewBinding(CleanResultActivity target) {
    // For an activity the source is the window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanResultActivity_ViewBinding(CleanResultActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change fails here instead of as a later null.
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mRootContainer'", LinearLayout.class);
    target.mInfoContainer = Utils.findRequiredViewAsType(source, R.id.info_container, "field 'mInfoContainer'", RelativeLayout.class);
    target.mIcYes = Utils.findRequiredViewAsType(source, R.id.ic_yes, "field 'mIcYes'", LottieAnimationView.class);
    target.mScanResult = Utils.findRequiredViewAsType(source, R.id.scan_result, "field 'mScanResult'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.result_ad_container, "field 'mAdContainer'", LinearLayout.class);
    target.flWrapper = Utils.findRequiredViewAsType(source, R.id.fl_wrapper, "field 'flWrapper'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.close_btn, "field 'close_btn' and method 'onClick'");
    target.close_btn = Utils.castView(view, R.id.close_btn, "field 'close_btn'", ImageView.class);
    // The raw view is kept so unbind can clear its listener; the debouncing listener drops rapid
    // repeat clicks.
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanResultActivity target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootContainer = null;
    target.mInfoContainer = null;
    target.mIcYes = null;
    target.mScanResult = null;
    target.mToolbar = null;
    target.mAdContainer = null;
    target.flWrapper = null;
    target.mRecyclerView = null;
    target.close_btn = null;

    // Clearing the listener drops the inner class's reference to the activity.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
