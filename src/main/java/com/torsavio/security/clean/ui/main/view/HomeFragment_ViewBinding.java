/*
 * Performs the ButterKnife binding for HomeFragment: the constructor looks up each of the
 * seventeen ids in the inflated view and assigns the cast view to the matching field, and unbind
 * nulls those same fields. HomeFragment.initViews obtains this object from ButterKnife.bind and
 * calls unbind from onDestroyView.
 */
package com.torsavio.security.clean.ui.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.torsavio.security.clean.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // The target is held until unbind, which uses it to clear the fields.
    this.target = target;

    // A findRequiredViewAsType call fails with an exception naming the quoted field when the id is
    // missing or the view is of another type, so a layout change shows up at bind time.
    target.advanceSignTv = Utils.findRequiredViewAsType(source, R.id.advance_sign_tv, "field 'advanceSignTv'", TextView.class);
    target.siginInLayout = Utils.findRequiredViewAsType(source, R.id.sign_in_layout, "field 'siginInLayout'", LinearLayout.class);
    target.mainAnim = Utils.findRequiredViewAsType(source, R.id.main_anim, "field 'mainAnim'", LottieAnimationView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.hdlg_degree_tv, "field 'tv_status'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.hdlg_tip_tv, "field 'tv_tip'", TextView.class);
    target.mainAnimContainer = Utils.findRequiredViewAsType(source, R.id.main_anim_container, "field 'mainAnimContainer'", RelativeLayout.class);
    target.mainAdsContainer = Utils.findRequiredViewAsType(source, R.id.main_ads_container, "field 'mainAdsContainer'", RelativeLayout.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.hde_ad_container, "field 'mAdContainer'", LinearLayout.class);
    target.mHomeAdsClose = Utils.findRequiredViewAsType(source, R.id.iv_main_ads_close, "field 'mHomeAdsClose'", ImageView.class);
    target.dashContainer = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'dashContainer'", RelativeLayout.class);
    target.anim_drawerGuide = Utils.findRequiredViewAsType(source, R.id.anim_drawerGuide, "field 'anim_drawerGuide'", LottieAnimationView.class);
    target.guideContainer = Utils.findRequiredViewAsType(source, R.id.middle_view, "field 'guideContainer'", RelativeLayout.class);
    target.cardCenter = Utils.findRequiredViewAsType(source, R.id.card_center, "field 'cardCenter'", CardView.class);
    target.tvCurrentCoin = Utils.findRequiredViewAsType(source, R.id.current_coin_tv, "field 'tvCurrentCoin'", TextView.class);
    target.tvTodayCoin = Utils.findRequiredViewAsType(source, R.id.today_coin_tv, "field 'tvTodayCoin'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'tvMoney'", TextView.class);
    target.linEarn = Utils.findRequiredViewAsType(source, R.id.lin_earn_record, "field 'linEarn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the annotated fields are cleared; lockIcon, recyclerView and toolbar, which initViews
    // looks up itself, keep their values.
    target.advanceSignTv = null;
    target.siginInLayout = null;
    target.mainAnim = null;
    target.tv_status = null;
    target.tv_tip = null;
    target.mainAnimContainer = null;
    target.mainAdsContainer = null;
    target.mAdContainer = null;
    target.mHomeAdsClose = null;
    target.dashContainer = null;
    target.anim_drawerGuide = null;
    target.guideContainer = null;
    target.cardCenter = null;
    target.tvCurrentCoin = null;
    target.tvTodayCoin = null;
    target.tvMoney = null;
    target.linEarn = null;
  }
}
