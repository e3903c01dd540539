/*
 * Binds AboutActivity's three view fields and its back-icon click handler from a view tree, and
 * undoes those bindings in unbind(). ButterKnife.bind(this) in the activity creates it, and
 * unbind() may run only once.
 */
package com.torsavio.security.clean.earnmoney.act;

import com.torsavio.security.clean.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  public View view7f0a00bf;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if an id is absent or the view has
    // another class, so removing one of these ids from the layout fails at bind time.
    target.aboutVersionLayout = Utils.findRequiredViewAsType(source, R.id.about_version_layout, "field 'aboutVersionLayout'", ViewGroup.class);
    target.aboutVersionTv = Utils.findRequiredViewAsType(source, R.id.about_version_tv, "field 'aboutVersionTv'", TextView.class);
    target.aboutExtInfoTv = Utils.findRequiredViewAsType(source, R.id.about_extinfo_tv, "field 'aboutExtInfoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_back_iv, "method 'onBackIvClicked'");
    // The view is kept so unbind() can remove its listener; DebouncingOnClickListener ignores
    // rapid repeat clicks.
    view7f0a00bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackIvClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // target also serves as the bound flag: it is cleared on the first call, so a second unbind()
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutVersionLayout = null;
    target.aboutVersionTv = null;
    target.aboutExtInfoTv = null;

    view7f0a00bf.setOnClickListener(null);
    view7f0a00bf = null;
  }
}
