/*
 * Binds three views from a JunkScanFragment's layout into its fields in the constructor and clears
 * them in unbind. Each lookup is required, so a missing or wrongly typed view fails at bind time
 * with a message naming the field. unbind may run only once: a second call finds target null and
 * throws.
 */
package com.torsavio.security.clean.ui.junkclean.junkscan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.legacy.preference.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class JunkScanFragment_ViewBinding implements Unbinder {
  public JunkScanFragment target;

  @UiThread
  public JunkScanFragment_ViewBinding(JunkScanFragment target, View source) {
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mJunkSizeTextView = Utils.findRequiredViewAsType(source, R.id.junk_size, "field 'mJunkSizeTextView'", TextView.class);
    target.mJunkSizeUnitTextView = Utils.findRequiredViewAsType(source, R.id.junk_size_unit, "field 'mJunkSizeUnitTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JunkScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above catches any repeated call.
    this.target = null;
    target.mRecyclerView = null;
    target.mJunkSizeTextView = null;
    target.mJunkSizeUnitTextView = null;
  }
}
