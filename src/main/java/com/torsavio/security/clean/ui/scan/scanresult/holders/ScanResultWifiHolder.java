/*
 * Holds the icon, tip and threat text views of one wifi row in a scan result list, filled by
 * ButterKnife from the row when the holder is built.
 */
package com.torsavio.security.clean.ui.scan.scanresult.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsavio.security.clean.R;

public class ScanResultWifiHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_icon)
    public ImageView iv_icon;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;
    @BindView(R.id.tv_wifi_threat)
    public TextView tv_WifiThreat;
    
    public ScanResultWifiHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
