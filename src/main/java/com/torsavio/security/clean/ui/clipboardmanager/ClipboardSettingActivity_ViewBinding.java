/*
 * Binds ClipboardSettingActivity's toolbar, on/off label and switch by id, and clears them again
 * in unbind. No click listeners are set here, because the activity attaches its own switch
 * listener after binding.
 */
package com.torsavio.security.clean.ui.clipboardmanager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class ClipboardSettingActivity_ViewBinding implements Unbinder {
  public ClipboardSettingActivity target;

  @UiThread
  public ClipboardSettingActivity_ViewBinding(ClipboardSettingActivity target) {
    // Searches the window's decor view, so the activity must have set its content view first, as
    // initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipboardSettingActivity_ViewBinding(ClipboardSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_clipboardEnableText = Utils.findRequiredViewAsType(source, R.id.tv_clipboardEnableText, "field 'tv_clipboardEnableText'", TextView.class);
    target.clipboard_switch = Utils.findRequiredViewAsType(source, R.id.clipboard_switch, "field 'clipboard_switch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipboardSettingActivity target = this.target;
    // A second call throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_clipboardEnableText = null;
    target.clipboard_switch = null;
  }
}
