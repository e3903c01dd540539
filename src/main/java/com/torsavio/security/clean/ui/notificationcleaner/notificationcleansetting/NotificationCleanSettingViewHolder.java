package com.torsavio.security.clean.ui.notificationcleaner.notificationcleansetting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Row for one app in the settings list: icon, name and a CheckBox, although the field is named
 * mSwitchCompat.
 */
public class NotificationCleanSettingViewHolder extends RecyclerView.ViewHolder {
    @BindView(2131361949)
    public ImageView mAppIcon;
    @BindView(2131361962)
    public TextView mAppName;
    @BindView(2131363443)
    public CheckBox mSwitchCompat;

    public NotificationCleanSettingViewHolder(View itemView) {
        super(itemView);
        // All three views are required in the item layout, or binding throws.
        ButterKnife.bind(this, itemView);
    }
}
