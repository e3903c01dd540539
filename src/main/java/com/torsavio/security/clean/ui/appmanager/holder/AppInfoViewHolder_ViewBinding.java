/*
 * Fills an AppInfoViewHolder's six row fields (icon, name, date, size, progress bar and check box)
 * by looking each id up in the row view and checking its type. unbind sets all six fields back to
 * null, and throws if called again after that.
 */
package com.torsavio.security.clean.ui.appmanager.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class AppInfoViewHolder_ViewBinding implements Unbinder {
  public AppInfoViewHolder target;

  @UiThread
  public AppInfoViewHolder_ViewBinding(AppInfoViewHolder target, View source) {
    // Each lookup throws if the id is missing or the view has the wrong type, so the row layout
    // must contain all six views.
    this.target = target;

    target.mAppIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'mAppIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'mSize'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding as used, so a second unbind fails at the check above.
    this.target = null;

    target.mAppIcon = null;
    target.mTitle = null;
    target.mDate = null;
    target.mSize = null;
    target.mProgressBar = null;
    target.checkBox = null;
  }
}
