/*
 * Holds the views of one clipboard row (selection icon, clip text and time label), which
 * ButterKnife.bind fills through ClipboardDataHolder_ViewBinding when the holder is built, so an
 * adapter can set them directly.
 */
package com.torsavio.security.clean.ui.clipboardmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsavio.security.clean.R;

public class ClipboardDataHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_select) public ImageView iv_select;
    @BindView(R.id.tv_clipText) public TextView tv_clipText;
    @BindView(R.id.tv_time) public TextView tv_time;

    public ClipboardDataHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
