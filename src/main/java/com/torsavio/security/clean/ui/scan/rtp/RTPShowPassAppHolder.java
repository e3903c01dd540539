package com.torsavio.security.clean.ui.scan.rtp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Row holder for the pass-app list. Its views are bound at construction, so the row layout must
 * contain all three ids.
 */
public class RTPShowPassAppHolder extends RecyclerView.ViewHolder {
  @BindView(2131362415) public ImageView iv_icon;
  @BindView(2131363830) public TextView tv_appName;
  @BindView(2131363836) public TextView tv_appSize;

  public RTPShowPassAppHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
