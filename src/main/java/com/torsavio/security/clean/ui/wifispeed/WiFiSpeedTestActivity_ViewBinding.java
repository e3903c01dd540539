/*
 * Fills WiFiSpeedTestActivity's seven view fields from a root view, failing fast on a missing or
 * mistyped view. Taps on the iv_back and iv_manage views go to the activity's single onClick.
 * unbind may run once: it clears target, the fields, both listeners and both kept views.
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

public class WiFiSpeedTestActivity_ViewBinding implements Unbinder {
  public WiFiSpeedTestActivity target;

  public View viewBack;

  public View viewManage;

  @UiThread
  public WiFiSpeedTestActivity_ViewBinding(WiFiSpeedTestActivity target) {
    // Binds against the window's decor view, so it only works after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WiFiSpeedTestActivity_ViewBinding(final WiFiSpeedTestActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception findRequiredViewAsType throws when the view
    // is missing or of another class.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.today_shopping_ad_container, "field 'adContainer'", LinearLayout.class);
    target.tvNetName = Utils.findRequiredViewAsType(source, R.id.tv_net_name, "field 'tvNetName'", TextView.class);
    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
    target.tvNetSpeed = Utils.findRequiredViewAsType(source, R.id.tv_net_speed, "field 'tvNetSpeed'", TextView.class);
    target.ivWifiStatus = Utils.findRequiredViewAsType(source, R.id.iv_wifi_status, "field 'ivWifiStatus'", ImageView.class);
    target.tvWifiStatus = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'tvWifiStatus'", TextView.class);
    target.laWifiStatus = Utils.findRequiredViewAsType(source, R.id.la_wifi_status, "field 'laWifiStatus'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Stored so unbind can detach its listener later.
    viewBack = view;
    // DebouncingOnClickListener drops taps arriving before its posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_manage, "method 'onClick'");
    viewManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same target method as the back view, so onClick has to branch on the view it receives.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WiFiSpeedTestActivity target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields become null, so no views are reachable from it after unbind.
    target.adContainer = null;
    target.tvNetName = null;
    target.tvNetType = null;
    target.tvNetSpeed = null;
    target.ivWifiStatus = null;
    target.tvWifiStatus = null;
    target.laWifiStatus = null;

    // Listeners are removed so the views stop referencing the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewManage.setOnClickListener(null);
    viewManage = null;
  }
}
