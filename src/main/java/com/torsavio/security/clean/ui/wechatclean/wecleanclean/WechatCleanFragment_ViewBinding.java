/*
 * Wires a WechatCleanFragment to its layout. The constructor finds each required view by id,
 * stores it in the fragment's fields, and attaches debounced click listeners that forward to
 * onCleanClick and onViewClick. The clickable views are also kept here so unbind can detach their
 * listeners and null every field. unbind works once and throws on a second call.
 */
package com.torsavio.security.clean.ui.wechatclean.wecleanclean;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.legacy.preference.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WechatCleanFragment_ViewBinding implements Unbinder {
  public WechatCleanFragment target;

  /**
   * Clean button, held so unbind can remove its click listener.
   */
  public View view2131362233;

  public View view2131361908;

  @UiThread
  public WechatCleanFragment_ViewBinding(final WechatCleanFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time.
    target.mJunkSizeTextView = Utils.findRequiredViewAsType(source, R.id.junk_size, "field 'mJunkSizeTextView'", TextView.class);
    target.mJunkSizeUnitTextView = Utils.findRequiredViewAsType(source, R.id.junk_size_unit, "field 'mJunkSizeUnitTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // A single lookup serves both the mDoClean field and the click handler, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.junk_clean_btn, "field 'mDoClean' and method 'onCleanClick'");
    target.mDoClean = Utils.castView(view, R.id.junk_clean_btn, "field 'mDoClean'", TextView.class);
    view2131362233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCleanClick(v);
      }
    });
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.result_ad_container, "field 'mAdContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ad_close, "field 'mAdClose' and method 'onViewClick'");
    target.mAdClose = view;
    view2131361908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatCleanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the guard above.
    this.target = null;

    target.mJunkSizeTextView = null;
    target.mJunkSizeUnitTextView = null;
    target.mRecyclerView = null;
    target.mDoClean = null;
    target.mAdContainer = null;
    target.mAdClose = null;

    // Removing the listeners drops their captured reference to the fragment.
    view2131362233.setOnClickListener(null);
    view2131362233 = null;
    view2131361908.setOnClickListener(null);
    view2131361908 = null;
  }
}
