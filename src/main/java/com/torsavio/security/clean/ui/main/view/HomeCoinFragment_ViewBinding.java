/*
 * Connects HomeCoinFragment's layout to its fields and click handler, and undoes that on unbind.
 * The constructor finds each required view by id in the source tree, casting it where a typed
 * field is assigned. Six clickable views get a debouncing listener that calls onViewClick. Those
 * six views are kept in this class so that unbind can strip their listeners after clearing the
 * fragment's fields.
 */
package com.torsavio.security.clean.ui.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class HomeCoinFragment_ViewBinding implements Unbinder {
  /**
   * Nulled on the first unbind, so a second unbind throws.
   */
  public HomeCoinFragment target;

  /**
   * Kept only so unbind can remove the listener; mainAnim and cleanButton are also held as typed
   * fields on the fragment.
   */
  public View mainAnimView;

  public View cleanButtonView;

  public View scratchTabView;

  public View spinnerTabView;

  public View signLayoutView;

  public View signEntryView;

  @UiThread
  public HomeCoinFragment_ViewBinding(final HomeCoinFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'signTv'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // main_anim and btn_clean need both a typed field and a click listener, so each view is found
    // once and then cast rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.main_anim, "field 'mainAnim' and method 'onViewClick'");
    target.mainAnim = Utils.castView(view, R.id.main_anim, "field 'mainAnim'", ImageView.class);
    mainAnimView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the clean button reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clean, "field 'cleanButton' and method 'onViewClick'");
    target.cleanButton = Utils.castView(view, R.id.btn_clean, "field 'cleanButton'", TextView.class);
    cleanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.todayCoinProgressBar = Utils.findRequiredViewAsType(source, R.id.today_coin_progress_bar, "field 'todayCoinProgressBar'", ProgressBar.class);
    target.tvTodayCoin = Utils.findRequiredViewAsType(source, R.id.tv_today_coin, "field 'tvTodayCoin'", TextView.class);
    target.tvGoWithDraw = Utils.findRequiredViewAsType(source, R.id.tv_go_withdraw, "field 'tvGoWithDraw'", TextView.class);
    // layout_pipei and layout_qianggou bind no field; they only route clicks to onViewClick.
    view = Utils.findRequiredView(source, R.id.layout_pipei, "method 'onViewClick'");
    scratchTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qianggou, "method 'onViewClick'");
    spinnerTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign, "method 'onViewClick'");
    signLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_entry_tv, "method 'onViewClick'");
    signEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the fragment's fields be cleared after this.target is nulled.
    HomeCoinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.signTv = null;
    target.tv_tip = null;
    target.mainAnim = null;
    target.cleanButton = null;
    target.todayCoinProgressBar = null;
    target.tvTodayCoin = null;
    target.tvGoWithDraw = null;

    // Removing the listeners drops the references the anonymous listeners hold back to the
    // fragment.
    mainAnimView.setOnClickListener(null);
    mainAnimView = null;
    cleanButtonView.setOnClickListener(null);
    cleanButtonView = null;
    scratchTabView.setOnClickListener(null);
    scratchTabView = null;
    spinnerTabView.setOnClickListener(null);
    spinnerTabView = null;
    signLayoutView.setOnClickListener(null);
    signLayoutView = null;
    signEntryView.setOnClickListener(null);
    signEntryView = null;
  }
}
