/*
 * Caches the summary row's two check boxes, their size labels, and the total size label and total
 * check. It sets no listeners, so whoever binds the row wires them.
 */
package com.torsavio.security.clean.ui.wechatclean.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;

/**
 * The cache and junk summary row.
 */
public class WechatCleanjunkViewHolder extends RecyclerView.ViewHolder {
    public CheckBox mCacheCheckBox;
    public CheckBox mJunkBox;
    public TextView mCacheSize;
    public TextView mJunkSize;
    public TextView tvItemSize;
    /**
     * A plain View, so the layout decides which widget it is.
     */
    public View checkBoxTotal;

    public WechatCleanjunkViewHolder(View view) {
        super(view);
        mCacheCheckBox = view.findViewById(R.id.wechat_cache_check);
        mJunkBox = view.findViewById(R.id.wechat_junk_check);
        mCacheSize = view.findViewById(R.id.wechat_cache_size);
        mJunkSize = view.findViewById(R.id.wechat_junk_size);
        tvItemSize = view.findViewById(R.id.wechat_total_size);
        checkBoxTotal = view.findViewById(R.id.wechat_total_check);
    }
}
