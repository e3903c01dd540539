/*
 * Wires LogoutDialog's confirm and cancel buttons to its onViewClicked handler, and later unwires
 * them. The constructor finds each required view, keeps it, and installs a debouncing listener.
 * unbind clears the target and both listeners and can succeed only once.
 */
package com.torsavio.security.clean.ui.main.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class LogoutDialog_ViewBinding implements Unbinder {
  public LogoutDialog target;

  public View confirmView;

  public View cancelView;

  @UiThread
  public LogoutDialog_ViewBinding(LogoutDialog target) {
    // Without an explicit source, the search starts at the dialog window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutDialog_ViewBinding(final LogoutDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
