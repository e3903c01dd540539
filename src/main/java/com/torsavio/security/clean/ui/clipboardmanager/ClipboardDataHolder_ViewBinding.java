/*
 * Connects a ClipboardDataHolder to the views of its row layout and later detaches them. The
 * constructor looks up each view by id and stores it in the holder's public field. unbind clears
 * those fields once, and a second call throws because target is already null.
 */
package com.torsavio.security.clean.ui.clipboardmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class ClipboardDataHolder_ViewBinding implements Unbinder {
  public ClipboardDataHolder target;

  @UiThread
  public ClipboardDataHolder_ViewBinding(ClipboardDataHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given type, so a layout mismatch shows
    // up at bind time.
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tv_clipText = Utils.findRequiredViewAsType(source, R.id.tv_clipText, "field 'tv_clipText'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipboardDataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_select = null;
    target.tv_clipText = null;
    target.tv_time = null;
  }
}
