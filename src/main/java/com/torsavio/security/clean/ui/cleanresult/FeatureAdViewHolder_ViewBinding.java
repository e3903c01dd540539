/*
 * Fills a FeatureAdViewHolder's fields from its item view and forwards close clicks to onClickView
 * through a debouncing listener. unbind clears the fields and removes the listener, and throws if
 * called twice.
 */
package com.torsavio.security.clean.ui.cleanresult;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class FeatureAdViewHolder_ViewBinding implements Unbinder {
  public FeatureAdViewHolder target;

  public View adCloseView;

  @UiThread
  public FeatureAdViewHolder_ViewBinding(final FeatureAdViewHolder target, View source) {
    this.target = target;

    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ll_ad_container, "field 'mAdContainer'", LinearLayout.class);
    View view;
    // The close control is bound as a plain View, so any view type works for that id. It is kept
    // in adCloseView for unbind.
    view = Utils.findRequiredView(source, R.id.ad_close, "field 'adClose' and method 'onClickView'");
    target.adClose = view;
    adCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.cardView = Utils.findRequiredView(source, R.id.card_view, "field 'cardView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdContainer = null;
    target.adClose = null;
    target.cardView = null;

    // Removing the listener drops its reference to the holder.
    adCloseView.setOnClickListener(null);
    adCloseView = null;
  }
}
