/*
 * ButterKnife view binding for RTPShowPassActivity. The constructor finds the toolbar, the list
 * and the message text by id under a root view and assigns them to the activity's fields; unbind
 * sets those fields back to null.
 */
package com.torsavio.security.clean.ui.scan.rtp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.legacy.preference.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RTPShowPassActivity_ViewBinding implements Unbinder {
  public RTPShowPassActivity target;

  @UiThread
  public RTPShowPassActivity_ViewBinding(RTPShowPassActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RTPShowPassActivity_ViewBinding(RTPShowPassActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tv_rtpShowPassMsg = Utils.findRequiredViewAsType(source, R.id.tv_rtp_pass_message, "field 'tv_rtpShowPassMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RTPShowPassActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.tv_rtpShowPassMsg = null;
  }
}
