/*
 * ButterKnife view binding for RTPShowPassAppHolder. It looks up the icon, name and size views by
 * id in the row view and assigns them to the holder's fields; unbind nulls them.
 */
package com.torsavio.security.clean.ui.scan.rtp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class RTPShowPassAppHolder_ViewBinding implements Unbinder {
  public RTPShowPassAppHolder target;

  @UiThread
  public RTPShowPassAppHolder_ViewBinding(RTPShowPassAppHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a different view type.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_appName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_appName'", TextView.class);
    target.tv_appSize = Utils.findRequiredViewAsType(source, R.id.tv_app_size, "field 'tv_appSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RTPShowPassAppHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_appName = null;
    target.tv_appSize = null;
  }
}
