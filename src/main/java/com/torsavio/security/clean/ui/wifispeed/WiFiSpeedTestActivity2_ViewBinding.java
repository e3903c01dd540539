/*
 * Connects WiFiSpeedTestActivity2's annotated view fields and click handler to the views of its
 * layout. The constructor looks up each required view by id, failing when one is missing, and
 * routes clicks on the close and settings views to the activity's onClick. unbind reverses all of
 * this and may run only once.
 */
package com.torsavio.security.clean.ui.wifispeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.earn.lucky.R;

public class WiFiSpeedTestActivity2_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the bindings as already released.
   */
  public WiFiSpeedTestActivity2 target;

  /**
   * Kept so unbind can detach the close view's click listener.
   */
  public View view2131362435;

  /**
   * Kept so unbind can detach the settings view's click listener.
   */
  public View view2131362407;

  @UiThread
  public WiFiSpeedTestActivity2_ViewBinding(WiFiSpeedTestActivity2 target) {
    // Uses the window's decor view as the root, so ids anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WiFiSpeedTestActivity2_ViewBinding(final WiFiSpeedTestActivity2 target, View source) {
    this.target = target;

    View view;
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ll_ad_top, "field 'adContainer'", LinearLayout.class);
    target.ivWifiStatus = Utils.findRequiredViewAsType(source, R.id.iv_wifi_icon, "field 'ivWifiStatus'", ImageView.class);
    target.laWifiStatus = Utils.findRequiredViewAsType(source, R.id.la_wifi_animation_status, "field 'laWifiStatus'", LottieAnimationView.class);
    target.tvWifiStatus = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'tvWifiStatus'", TextView.class);
    target.tvNetName = Utils.findRequiredViewAsType(source, R.id.tv_net_name, "field 'tvNetName'", TextView.class);
    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
    target.tvNetSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvNetSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131362435 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the
    // settings screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wifi_settings, "method 'onClick'");
    view2131362407 = view;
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
    WiFiSpeedTestActivity2 target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adContainer = null;
    target.ivWifiStatus = null;
    target.laWifiStatus = null;
    target.tvWifiStatus = null;
    target.tvNetName = null;
    target.tvNetType = null;
    target.tvNetSpeed = null;

    // Listeners are removed so these views no longer reference the activity after unbinding.
    view2131362435.setOnClickListener(null);
    view2131362435 = null;
    view2131362407.setOnClickListener(null);
    view2131362407 = null;
  }
}
