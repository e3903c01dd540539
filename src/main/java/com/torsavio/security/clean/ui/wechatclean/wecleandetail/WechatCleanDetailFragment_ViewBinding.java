/*
 * Finds the fragment's list, clean button and select-all checkbox in the inflated view and stores
 * them in the fragment's fields, sending button clicks to onCleanClick. The constructor fills the
 * fields. unbind later nulls them and detaches the click listener, and calling unbind twice
 * throws.
 */
package com.torsavio.security.clean.ui.wechatclean.wecleandetail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class WechatCleanDetailFragment_ViewBinding implements Unbinder {
  public WechatCleanDetailFragment target;

  /**
   * Keeps the button view so unbind can remove its click listener after the fragment's field is
   * cleared.
   */
  public View viewJunkCleanBtn;

  @UiThread
  public WechatCleanDetailFragment_ViewBinding(final WechatCleanDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_junk_list, "field 'mRecyclerView'", RecyclerView.class);
    // Throws if the id is absent; the description string names both the field and the method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.btn_junk_clean, "field 'mJunkCleanBtn' and method 'onCleanClick'");
    target.mJunkCleanBtn = Utils.castView(view, R.id.btn_junk_clean, "field 'mJunkCleanBtn'", TextView.class);
    viewJunkCleanBtn = view;
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCleanClick(clicked);
      }
    });
    target.cbChooseAll = Utils.findRequiredViewAsType(source, R.id.cb_choose_all, "field 'cbChooseAll'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatCleanDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the guard above.
    this.target = null;

    target.mRecyclerView = null;
    target.mJunkCleanBtn = null;
    target.cbChooseAll = null;

    viewJunkCleanBtn.setOnClickListener(null);
    viewJunkCleanBtn = null;
  }
}
