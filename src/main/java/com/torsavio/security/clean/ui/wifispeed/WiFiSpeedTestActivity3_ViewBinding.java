/*
 * Binds WiFiSpeedTestActivity3's view fields from a root view with ButterKnife's Utils. Taps on
 * the views with ids iv_close and iv_wifi_settings go to the activity's onClick through debouncing
 * listeners. unbind reverses every step and may run only once: it nulls the activity's fields and
 * the two kept views and removes their listeners.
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
import com.torsavio.security.clean.R;

public class WiFiSpeedTestActivity3_ViewBinding implements Unbinder {
  public WiFiSpeedTestActivity3 target;

  public View view2131362435;

  public View view2131362407;

  @UiThread
  public WiFiSpeedTestActivity3_ViewBinding(WiFiSpeedTestActivity3 target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WiFiSpeedTestActivity3_ViewBinding(final WiFiSpeedTestActivity3 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class. The string
    // names the field in that exception's message.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ll_ad_top, "field 'adContainer'", LinearLayout.class);
    target.ivWifiStatus = Utils.findRequiredViewAsType(source, R.id.iv_wifi_icon, "field 'ivWifiStatus'", ImageView.class);
    target.laWifiStatus = Utils.findRequiredViewAsType(source, R.id.la_wifi_animation_status, "field 'laWifiStatus'", LottieAnimationView.class);
    target.tvWifiStatus = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'tvWifiStatus'", TextView.class);
    target.tvNetName = Utils.findRequiredViewAsType(source, R.id.tv_net_name, "field 'tvNetName'", TextView.class);
    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
    target.tvNetSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvNetSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    // Kept so unbind can clear this view's listener.
    view2131362435 = view;
    // The debouncing listener drops taps that arrive before its reset, posted to the main thread,
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same onClick, so the activity must tell them apart by the view
        // passed in.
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
    WiFiSpeedTestActivity3 target = this.target;
    // A second unbind throws. target is cleared first, so the check holds for any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity holds no bound views after unbind.
    target.adContainer = null;
    target.ivWifiStatus = null;
    target.laWifiStatus = null;
    target.tvWifiStatus = null;
    target.tvNetName = null;
    target.tvNetType = null;
    target.tvNetSpeed = null;

    // Clearing listeners drops the views' references to the activity through the anonymous
    // listeners.
    view2131362435.setOnClickListener(null);
    view2131362435 = null;
    view2131362407.setOnClickListener(null);
    view2131362407 = null;
  }
}
