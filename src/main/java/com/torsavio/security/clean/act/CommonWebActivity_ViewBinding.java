/*
 * Fills CommonWebActivity's view fields by id from a source view; the one-argument constructor
 * uses the window's decor view. Clicks on the back icon go to onViewClicked through a debouncing
 * listener that drops rapid repeat clicks. unbind nulls the fields and removes the click listener;
 * it works once, and a second call throws IllegalStateException.
 */
package com.torsavio.security.clean.act;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class CommonWebActivity_ViewBinding implements Unbinder {
  public CommonWebActivity target;

  /**
   * Keeps the back view so unbind can remove its listener after the target's field is cleared.
   */
  public View view7f0a015c;

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebActivity_ViewBinding(final CommonWebActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or has the wrong view type, naming the field in
    // the message.
    target.commonWebNavTitleText = Utils.findRequiredViewAsType(source, R.id.common_web_nav_title_text, "field 'commonWebNavTitleText'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.common_web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.common_web_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.common_web_back, "field 'back'", ImageView.class);
    view7f0a015c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonWebNavTitleText = null;
    target.webView = null;
    target.back = null;

    view7f0a015c.setOnClickListener(null);
    view7f0a015c = null;
  }
}
