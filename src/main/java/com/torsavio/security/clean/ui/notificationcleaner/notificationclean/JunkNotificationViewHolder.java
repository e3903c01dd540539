package com.torsavio.security.clean.ui.notificationcleaner.notificationclean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Row holder for one junk notification; rootView keeps the whole item view next to the four bound
 * child views.
 */
public class JunkNotificationViewHolder extends RecyclerView.ViewHolder {

    @BindView(2131363077)
    public ImageView mNotificationIcon;
    @BindView(2131363082)
    public TextView mTitleView;
    @BindView(2131363074)
    public TextView mContentView;
    @BindView(2131363081)
    public TextView mNotificationTime;

    public View rootView;

    public JunkNotificationViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        // Fills the four annotated fields from itemView; each must exist in the item layout, or
        // binding throws.
        ButterKnife.bind(this, itemView);
    }
}
