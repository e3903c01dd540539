/*
 * Binds the seven views of the app detail fragment from its inflated root and nulls them on
 * unbind, which throws if called a second time.
 */
package com.torsavio.security.clean.ui.appmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class AppDetailFragment_ViewBinding implements Unbinder {
  public AppDetailFragment target;

  @UiThread
  public AppDetailFragment_ViewBinding(AppDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another type, so the layout must contain all
    // seven ids.
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'iconImage'", ImageView.class);
    target.appNameView = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appNameView'", TextView.class);
    target.versionView = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'versionView'", TextView.class);
    target.sizeView = Utils.findRequiredViewAsType(source, R.id.app_size, "field 'sizeView'", TextView.class);
    target.packageView = Utils.findRequiredViewAsType(source, R.id.app_package, "field 'packageView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.app_date, "field 'dateView'", TextView.class);
    // The version container is bound even when it will only be hidden, since initViews always
    // touches either it or versionView.
    target.versionContainer = Utils.findRequiredViewAsType(source, R.id.version_container, "field 'versionContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDetailFragment target = this.target;
    // Calling unbind twice throws, because the target reference is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to views that are being destroyed.
    target.iconImage = null;
    target.appNameView = null;
    target.versionView = null;
    target.sizeView = null;
    target.packageView = null;
    target.dateView = null;
    target.versionContainer = null;
  }
}
