/*
 * Finds the tab strip, pager and tips text in the inflated view and stores them in the fragment's
 * fields, attaching no listeners. unbind nulls those fields so the fragment drops its view
 * references, and a second call throws.
 */
package com.torsavio.security.clean.ui.wechatclean.wecleandetailtime;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torsavio.security.clean.R;

public class WechatCleanDetailTimeFragment_ViewBinding implements Unbinder {
  public WechatCleanDetailTimeFragment target;

  @UiThread
  public WechatCleanDetailTimeFragment_ViewBinding(WechatCleanDetailTimeFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class.
    target.tlFiles = Utils.findRequiredViewAsType(source, R.id.tl_files, "field 'tlFiles'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatCleanDetailTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target makes any later unbind fail the check above.
    this.target = null;

    target.tlFiles = null;
    target.viewPager = null;
    target.tvTips = null;
  }
}
