/*
 * Fills MainActivity's viewPager and bottomNavigationBar from the views with ids view_pager and
 * bottom_navigation_bar. Utils.findRequiredViewAsType fails if either view is missing or has
 * another type. The one-argument constructor searches the window's decor view, so the content view
 * must be set first, as onCreate does before ButterKnife.bind. unbind clears both fields, and a
 * second call throws.
 */
package com.torsavio.security.clean.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.main.view.BottomNavigationBar;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.bottomNavigationBar = null;
  }
}
