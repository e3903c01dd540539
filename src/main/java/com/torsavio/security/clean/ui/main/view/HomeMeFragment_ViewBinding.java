/*
 * Binds HomeMeFragment's fields to views in the inflated layout and routes clicks on five views to
 * the fragment's abstract handlers. Each clickable view is kept in a field of this object so that
 * unbind can later detach its listener; the settings icon has no field in the fragment, only a
 * click handler. Every click goes through a DebouncingOnClickListener, so rapid repeat clicks are
 * collapsed into one call. unbind nulls the fragment's fields first and then clears the listeners
 * and the retained views.
 */
package com.torsavio.security.clean.ui.main.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class HomeMeFragment_ViewBinding implements Unbinder {
  public HomeMeFragment target;

  /**
   * These hold the clicked views themselves, because the fragment fields are cleared before the
   * listeners are removed in unbind.
   */
  public View mineBindWechatView;
  public View withdraw03View;
  public View withdraw25View;
  public View withdraw30View;
  public View withdraw50View;
  public View mineIdView;
  public View settingsView;

  @UiThread
  public HomeMeFragment_ViewBinding(final HomeMeFragment target, View source) {
    this.target = target;

    View view;
    // The id is looked up once and used both for the typed field and for the click listener; the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.mine_bind_wechat_tv2, "field 'mineBindWechatTv' and method 'onBindWeChatViewClicked'");
    target.mineBindWechatTv = Utils.castView(view, R.id.mine_bind_wechat_tv2, "field 'mineBindWechatTv'", TextView.class);
    mineBindWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindWeChatViewClicked();
      }
    });
    target.mineCurrentCoinTv = Utils.findRequiredViewAsType(source, R.id.main_mine_coin_tv, "field 'mineCurrentCoinTv'", TextView.class);
    target.mineCurrentCashTv = Utils.findRequiredViewAsType(source, R.id.main_mine_cash_tv, "field 'mineCurrentCashTv'", TextView.class);
    // The four withdraw views share one handler and pass the clicked view, so the fragment can
    // switch on its id.
    view = Utils.findRequiredView(source, R.id.ll_withdraw_1, "field 'withdraw03Ll' and method 'onClickWithDrawn'");
    target.withdraw03Ll = Utils.castView(view, R.id.ll_withdraw_1, "field 'withdraw03Ll'", RelativeLayout.class);
    withdraw03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWithDrawn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdraw_2, "field 'withdraw25Ll' and method 'onClickWithDrawn'");
    target.withdraw25Ll = Utils.castView(view, R.id.ll_withdraw_2, "field 'withdraw25Ll'", LinearLayout.class);
    withdraw25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWithDrawn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdraw_3, "field 'withdraw30Ll' and method 'onClickWithDrawn'");
    target.withdraw30Ll = Utils.castView(view, R.id.ll_withdraw_3, "field 'withdraw30Ll'", LinearLayout.class);
    withdraw30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWithDrawn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdraw_4, "field 'withdraw50Ll' and method 'onClickWithDrawn'");
    target.withdraw50Ll = Utils.castView(view, R.id.ll_withdraw_4, "field 'withdraw50Ll'", LinearLayout.class);
    withdraw50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWithDrawn(p0);
      }
    });
    target.ivMineHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'ivMineHead'", ImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_id, "field 'tvMineId' and method 'onClickMineId'");
    target.tvMineId = Utils.castView(view, R.id.tv_mine_id, "field 'tvMineId'", TextView.class);
    mineIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMineId();
      }
    });
    // Only a listener is bound here; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.hfg_settings_iv, "method 'onClickSettings'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSettings(p0);
      }
    });
    // arrayFilteringNull drops null entries, but both lookups are required and throw when missing,
    // so the array always has exactly two groups, in the order ad_0 then ad_1.
    target.adGroups = Utils.arrayFilteringNull(Utils.<ViewGroup>findRequiredViewAsType(source, R.id.ad_0, "field 'adGroups'", ViewGroup.class), Utils.<ViewGroup>findRequiredViewAsType(source, R.id.ad_1, "field 'adGroups'", ViewGroup.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMeFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineBindWechatTv = null;
    target.mineCurrentCoinTv = null;
    target.mineCurrentCashTv = null;
    target.withdraw03Ll = null;
    target.withdraw25Ll = null;
    target.withdraw30Ll = null;
    target.withdraw50Ll = null;
    target.ivMineHead = null;
    target.tvMineName = null;
    target.tvMineId = null;
    target.adGroups = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // fragment reachable after unbind.
    mineBindWechatView.setOnClickListener(null);
    mineBindWechatView = null;
    withdraw03View.setOnClickListener(null);
    withdraw03View = null;
    withdraw25View.setOnClickListener(null);
    withdraw25View = null;
    withdraw30View.setOnClickListener(null);
    withdraw30View = null;
    withdraw50View.setOnClickListener(null);
    withdraw50View = null;
    mineIdView.setOnClickListener(null);
    mineIdView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
