/*
 * Holds one row of the passed-apps list, with its icon, app name and size views bound from the row
 * view when the holder is created.
 */
package com.torsavio.security.clean.ui.scan.rtp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsavio.security.clean.R;

public class RTPShowPassAppHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.iv_icon) public ImageView iv_icon;
  @BindView(R.id.tv_app_name) public TextView tv_appName;
  @BindView(R.id.tv_app_size) public TextView tv_appSize;

  public RTPShowPassAppHolder(View itemView) {
    super(itemView);
    // Binding in the constructor means the three views are ready before the adapter first fills
    // the row.
    ButterKnife.bind(this, itemView);
  }
}
