package com.torsavio.security.clean.ui.cleanresult;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.R;

/**
 * Holder for one feature row: icon, title, description and action text.
 */
public class FeatureViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.icon)
    public ImageView mAppIcon;
    @BindView(2131363820)
    public TextView tvTitle;
    @BindView(2131363791)
    public TextView tvContent;
    @BindView(2131363787)
    public TextView tvAction;

    protected FeatureViewHolder() {
        super(null);
    }
}
