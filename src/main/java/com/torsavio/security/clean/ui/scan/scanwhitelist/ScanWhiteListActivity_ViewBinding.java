/*
 * Performs ButterKnife's view lookups for ScanWhiteListActivity: it fills the toolbar, recycler
 * view and empty-list text fields and keeps the activity as target until unbind clears them.
 */
package com.torsavio.security.clean.ui.scan.scanwhitelist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.legacy.preference.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScanWhiteListActivity_ViewBinding implements Unbinder {
    public ScanWhiteListActivity target;
    
    @UiThread
    public ScanWhiteListActivity_ViewBinding(ScanWhiteListActivity scanWhiteListActivity) {
        // With no source view given, lookups search the activity window's decor view, the whole
        // window's view tree.
        this(scanWhiteListActivity, scanWhiteListActivity.getWindow().getDecorView());
    }
    
    @UiThread
    public ScanWhiteListActivity_ViewBinding(ScanWhiteListActivity scanWhiteListActivity, View view) {
        this.target = scanWhiteListActivity;
        // Each lookup throws if its id is missing or the view is of another class, and the quoted
        // name identifies the field in that message.
        scanWhiteListActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        scanWhiteListActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        scanWhiteListActivity.tv_scanWhiteListEmpty = Utils.findRequiredViewAsType(view, R.id.tv_white_list_empty, "field 'tv_scanWhiteListEmpty'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        ScanWhiteListActivity scanWhiteListActivity = this.target;
        if (scanWhiteListActivity != null) {
            // Target is cleared before the fields, so any later unbind finds null and throws.
            this.target = null;
            scanWhiteListActivity.toolbar = null;
            scanWhiteListActivity.recyclerView = null;
            scanWhiteListActivity.tv_scanWhiteListEmpty = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
