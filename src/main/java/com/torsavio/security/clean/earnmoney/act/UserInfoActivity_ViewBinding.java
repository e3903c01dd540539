/*
 * Binds UserInfoActivity's avatar image and name text, and wires two debounced click handlers: the
 * back icon to onViewClicked() and the logout text to onLoginOutClicked(). unbind() reverses all
 * of this and may run only once.
 */
package com.torsavio.security.clean.earnmoney.act;

import com.torsavio.security.clean.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserInfoActivity_ViewBinding implements Unbinder {
  public UserInfoActivity target;

  public View view7f0a00bd;

  public View view7f0a03a2;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches from the window's decor view, so the ids must be inside the activity's view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view class throws IllegalStateException here, with the field or method
    // description in the message.
    target.infoAvatarImg = Utils.findRequiredViewAsType(source, R.id.info_avatar_img, "field 'infoAvatarImg'", ImageView.class);
    target.infoUserNameTv = Utils.findRequiredViewAsType(source, R.id.info_username_tv, "field 'infoUserNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userinfo_back_iv, "method 'onViewClicked'");
    // Each clicked view is stored so unbind() can clear its listener and drop the reference.
    view7f0a00bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_logout_tv, "method 'onLoginOutClicked'");
    view7f0a03a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginOutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind() fails on this check
    // instead of running on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoAvatarImg = null;
    target.infoUserNameTv = null;

    view7f0a00bd.setOnClickListener(null);
    view7f0a00bd = null;
    view7f0a03a2.setOnClickListener(null);
    view7f0a03a2 = null;
  }
}
