/*
 * Holds the views of one scan result row; ButterKnife fills the annotated fields from the row when
 * the holder is built.
 */
package com.torsavio.security.clean.ui.scan.scanresult.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsavio.security.clean.R;

public class ScanResultVirusHolder extends RecyclerView.ViewHolder {

  public View rootView;
  @BindView(R.id.iv_icon)
  public ImageView icon;
  @BindView(R.id.tv_package_name)
  public TextView tvPackageName;
  @BindView(R.id.tv_virus_app_name)
  public TextView tvAppName;
  @BindView(R.id.tv_virus_desc)
  public TextView tvVirusDes;
  @BindView(R.id.tv_ignore)
  public TextView tvIgnore;
  @BindView(R.id.tv_uninstall)
  public TextView tvUninstall;

  public ScanResultVirusHolder(View itemView) {
    super(itemView);
    // rootView carries no binding annotation, so this assignment is the only place it is set; it
    // keeps the whole row for callers.
    rootView = itemView;
    ButterKnife.bind(this, itemView);
  }
}
