/*
 * Looks up the views of one file-type row once. A tap on the row's wrapper opens that type's
 * detail page through the hosting activity.
 */
package com.torsavio.security.clean.ui.wechatclean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.wechatclean.WeChatCleanActivity;

import unnamed.WechatFileGroup;

/**
 * A row of one kind of WeChat file; a tap opens its files (the row's tag is its group).
 */
public class WechatCleanViewHolder extends RecyclerView.ViewHolder {
    public ImageView mAppIcon;
    public TextView mTitle;
    /**
     * Typed as a plain View, so any progress widget in the layout fits.
     */
    public View mProgressBar;
    public TextView tvItemSize;
    public View linWrapper;

    public WechatCleanViewHolder(View view) {
        super(view);
        mAppIcon = view.findViewById(R.id.wechat_item_icon);
        mTitle = view.findViewById(R.id.wechat_item_title);
        mProgressBar = view.findViewById(R.id.wechat_item_progress);
        tvItemSize = view.findViewById(R.id.wechat_item_size);
        linWrapper = view.findViewById(R.id.wechat_item_wrapper);
        linWrapper.setOnClickListener(v -> {
            // Does nothing unless the view's context is the activity itself and a WechatFileGroup
            // has been set as the wrapper's tag.
            if (v.getContext() instanceof WeChatCleanActivity && v.getTag() instanceof WechatFileGroup) {
                ((WeChatCleanActivity) v.getContext()).showDetail((WechatFileGroup) v.getTag());
            }
        });
    }
}
