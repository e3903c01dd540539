package com.torsavio.security.clean.ui.scan.scanresult.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Wifi scan result row. ButterKnife.bind in the constructor fills all three fields, or throws if a
 * view is missing.
 */
public class ScanResultWifiHolder extends RecyclerView.ViewHolder {
    @BindView(2131362415)
    public ImageView iv_icon;
    @BindView(2131363896)
    public TextView tv_tip;
    @BindView(2131363915)
    public TextView tv_WifiThreat;
    
    public ScanResultWifiHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
