/*
 * Holds the icon and app-name views of one white-list row, filled by ButterKnife from the row view
 * when the holder is constructed.
 */
package com.torsavio.security.clean.ui.scan.scanwhitelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsavio.security.clean.R;

public class ScanWhiteListAppHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_icon)
    public ImageView iv_icon;
    @BindView(R.id.tv_app_name)
    public TextView tv_appName;
    
    public ScanWhiteListAppHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
