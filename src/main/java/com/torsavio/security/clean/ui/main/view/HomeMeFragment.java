/*
 * Declares the view fields and click handlers for a profile screen with coin and cash labels, four
 * withdraw options and two ad slots. The binding fills the fields, and concrete subclasses supply
 * the abstract handlers.
 */
package com.torsavio.security.clean.ui.main.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.torsavio.security.clean.R;

import unnamed.BaseFragment;

public abstract class HomeMeFragment extends BaseFragment {

  @BindView(R.id.mine_bind_wechat_tv2) public TextView mineBindWechatTv;
  @BindView(R.id.main_mine_coin_tv) public TextView mineCurrentCoinTv;
  @BindView(R.id.main_mine_cash_tv) public TextView mineCurrentCashTv;
  @BindView(R.id.ll_withdraw_1) public RelativeLayout withdraw03Ll;
  @BindView(R.id.ll_withdraw_2) public LinearLayout withdraw25Ll;
  @BindView(R.id.ll_withdraw_3) public LinearLayout withdraw30Ll;
  @BindView(R.id.ll_withdraw_4) public LinearLayout withdraw50Ll;
  @BindView(R.id.iv_mine_head) public ImageView ivMineHead;
  @BindView(R.id.tv_mine_name) public TextView tvMineName;
  @BindView(R.id.tv_mine_id) public TextView tvMineId;

  /** 广告可能出现的地方 */
  @BindViews({R.id.ad_0, R.id.ad_1})
  public ViewGroup[] adGroups;

  @OnClick(R.id.mine_bind_wechat_tv2)
  public abstract void onBindWeChatViewClicked();

  @OnClick(R.id.hfg_settings_iv)
  public abstract void onClickSettings(View view);

  @OnClick(R.id.tv_mine_id)
  public abstract void onClickMineId();

  /**
   * All four withdraw views share this handler, so an implementation must tell them apart by the
   * view passed in.
   */
  @OnClick({R.id.ll_withdraw_1,R.id.ll_withdraw_2,R.id.ll_withdraw_3,R.id.ll_withdraw_4})
  public abstract void onClickWithDrawn(View view);
}
