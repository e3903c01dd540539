package com.torsavio.security.clean.ui.cleanresult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeatureViewHolder_ViewBinding implements Unbinder {
  public FeatureViewHolder target;

  @UiThread
  public FeatureViewHolder_ViewBinding(FeatureViewHolder target, View source) {
    // Looks up the holder's four views in the source view and assigns them. With no click
    // handlers, unbind only nulls the fields and the target.
    this.target = target;

    // Every lookup is required, so a missing id or wrong view type throws here rather than leaving
    // a null field.
    target.mAppIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mAppIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureViewHolder target = this.target;
    // Clearing the target makes a repeated unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvAction = null;
  }
}
