package com.torsavio.security.clean.ui.scan.scanresult.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills the holder's annotated fields from the row view. Each lookup throws if its id is missing
 * from the view or the view has a different type.
 */
public class ScanResultVirusHolder_ViewBinding implements Unbinder {
  public ScanResultVirusHolder target;

  @UiThread
  public ScanResultVirusHolder_ViewBinding(ScanResultVirusHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, 2131362415, "field 'icon'", ImageView.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, 2131363877, "field 'tvPackageName'", TextView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, 2131363833, "field 'tvAppName'", TextView.class);
    target.tvVirusDes = Utils.findRequiredViewAsType(source, 2131363911, "field 'tvVirusDes'", TextView.class);
    target.tvIgnore = Utils.findRequiredViewAsType(source, 2131363862, "field 'tvIgnore'", TextView.class);
    target.tvUninstall = Utils.findRequiredViewAsType(source, 2131363902, "field 'tvUninstall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanResultVirusHolder target = this.target;
    // Target is cleared before the fields, so a second unbind fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the holder no longer holds references to the row views.
    target.icon = null;
    target.tvPackageName = null;
    target.tvAppName = null;
    target.tvVirusDes = null;
    target.tvIgnore = null;
    target.tvUninstall = null;
  }
}
