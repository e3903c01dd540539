/*
 * Performs the view lookups ButterKnife does for ScanResultVirusHolder: the constructor writes
 * each found row view into the holder's fields, and unbind later clears them; target stays set
 * between the two calls.
 */
package com.torsavio.security.clean.ui.scan.scanresult.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class ScanResultVirusHolder_ViewBinding implements Unbinder {
  public ScanResultVirusHolder target;

  @UiThread
  public ScanResultVirusHolder_ViewBinding(ScanResultVirusHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not the given class, and
    // the quoted field name goes into that message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", ImageView.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tvPackageName'", TextView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_virus_app_name, "field 'tvAppName'", TextView.class);
    target.tvVirusDes = Utils.findRequiredViewAsType(source, R.id.tv_virus_desc, "field 'tvVirusDes'", TextView.class);
    target.tvIgnore = Utils.findRequiredViewAsType(source, R.id.tv_ignore, "field 'tvIgnore'", TextView.class);
    target.tvUninstall = Utils.findRequiredViewAsType(source, R.id.tv_uninstall, "field 'tvUninstall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanResultVirusHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the check above and throw instead of
    // running twice.
    this.target = null;

    target.icon = null;
    target.tvPackageName = null;
    target.tvAppName = null;
    target.tvVirusDes = null;
    target.tvIgnore = null;
    target.tvUninstall = null;
  }
}
