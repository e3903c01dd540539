/*
 * Holds the icon, title, content and time views of one junk-notification row, filled by
 * ButterKnife when the holder is built, and keeps the row's root view so callers can reach the
 * whole item.
 */
package com.torsavio.security.clean.ui.notificationcleaner.notificationclean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsavio.security.clean.R;

public class JunkNotificationViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.notification_icon)
    public ImageView mNotificationIcon;
    @BindView(R.id.notification_title)
    public TextView mTitleView;
    @BindView(R.id.notification_content)
    public TextView mContentView;
    @BindView(R.id.notification_time)
    public TextView mNotificationTime;

    public View rootView;

    public JunkNotificationViewHolder(View itemView) {
        super(itemView);
        // Kept apart from the bound fields because ButterKnife fills only the annotated child
        // views, not the item root.
        rootView = itemView;
        ButterKnife.bind(this, itemView);
    }
}
