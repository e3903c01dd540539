/*
 * Holder for a list row with an icon, title, content and action text. The constructor only stores
 * the item view, and FeatureViewHolder_ViewBinding fills the fields.
 */
package com.torsavio.security.clean.ui.cleanresult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.R;

public class FeatureViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.icon)
    public ImageView mAppIcon;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_action)
    public TextView tvAction;

    protected FeatureViewHolder(View itemView) {
        super(itemView);
    }
}
