/*
 * Performs ButterKnife's view lookups for ScanResultWifiHolder: the constructor fills the holder's
 * three view fields from the row and keeps the holder as target, and unbind nulls them and target
 * so a repeated unbind throws.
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

public class ScanResultWifiHolder_ViewBinding implements Unbinder {
    public ScanResultWifiHolder target;
    
    @UiThread
    public ScanResultWifiHolder_ViewBinding(ScanResultWifiHolder scanResultWifiHolder, View view) {
        this.target = scanResultWifiHolder;
        // A missing id or a view of another class makes the lookup throw, naming the quoted field;
        // the lookups run in a different order from the fields, but each assignment stands alone.
        scanResultWifiHolder.iv_icon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        scanResultWifiHolder.tv_WifiThreat = Utils.findRequiredViewAsType(view, R.id.tv_wifi_threat, "field 'tv_WifiThreat'", TextView.class);
        scanResultWifiHolder.tv_tip = Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        ScanResultWifiHolder scanResultWifiHolder = this.target;
        if (scanResultWifiHolder != null) {
            this.target = null;
            scanResultWifiHolder.iv_icon = null;
            scanResultWifiHolder.tv_WifiThreat = null;
            scanResultWifiHolder.tv_tip = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
