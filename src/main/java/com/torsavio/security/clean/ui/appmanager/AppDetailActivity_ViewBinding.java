/*
 * Binds the detail activity's toolbar and floating button from its decor view and clears them
 * again on unbind.
 */
package com.torsavio.security.clean.ui.appmanager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torsavio.security.clean.R;

public class AppDetailActivity_ViewBinding implements Unbinder {
  public AppDetailActivity target;

  @UiThread
  public AppDetailActivity_ViewBinding(AppDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppDetailActivity_ViewBinding(AppDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or has the wrong type, and
    // the message names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDetailActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.fab = null;
  }
}
