/*
 * Holds the icon, name and checkbox of one app row on the notification-clean settings list, filled
 * by ButterKnife from the row's item view.
 */
package com.torsavio.security.clean.ui.notificationcleaner.notificationcleansetting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsavio.security.clean.R;

public class NotificationCleanSettingViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.app_icon)
    public ImageView mAppIcon;
    @BindView(R.id.app_name)
    public TextView mAppName;
    @BindView(R.id.setting_app_check)
    public CheckBox mSwitchCompat;

    public NotificationCleanSettingViewHolder(View itemView) {
        super(itemView);
        // Binding runs in the constructor, so the fields are ready as soon as the holder exists.
        ButterKnife.bind(this, itemView);
    }
}
