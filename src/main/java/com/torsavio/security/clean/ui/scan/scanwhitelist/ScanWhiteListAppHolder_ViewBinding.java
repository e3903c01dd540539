/*
 * Performs ButterKnife's view lookups for ScanWhiteListAppHolder: the constructor fills its two
 * view fields from the row and keeps it as target, and unbind nulls both fields.
 */
package com.torsavio.security.clean.ui.scan.scanwhitelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsavio.security.clean.R;

public class ScanWhiteListAppHolder_ViewBinding implements Unbinder {
    public ScanWhiteListAppHolder target;
    
    @UiThread
    public ScanWhiteListAppHolder_ViewBinding(ScanWhiteListAppHolder scanWhiteListAppHolder, View view) {
        this.target = scanWhiteListAppHolder;
        // A missing id or wrong view class makes the lookup throw, naming the quoted field.
        scanWhiteListAppHolder.iv_icon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        scanWhiteListAppHolder.tv_appName = Utils.findRequiredViewAsType(view, R.id.tv_app_name, "field 'tv_appName'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        ScanWhiteListAppHolder scanWhiteListAppHolder = this.target;
        if (scanWhiteListAppHolder != null) {
            this.target = null;
            scanWhiteListAppHolder.iv_icon = null;
            scanWhiteListAppHolder.tv_appName = null;
            return;
        }
        // Reached when target is already null, meaning unbind was called before; a second call is
        // an error.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
