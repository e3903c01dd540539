/*
 * Fills TtNewsListFragment's pager, indicator and frame fields by looking up their view ids in the
 * inflated view, and unbind clears those fields again.
 */
package com.torsavio.optads.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.ViewIds;

public class TtNewsListFragment_ViewBinding implements Unbinder {
  public TtNewsListFragment target;

  @UiThread
  public TtNewsListFragment_ViewBinding(TtNewsListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, ViewIds.viewpager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, ViewIds.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, ViewIds.floating_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TtNewsListFragment target = this.target;
    // unbind works only once; a second call fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.magicIndicator = null;
    target.frameLayout = null;
  }
}
