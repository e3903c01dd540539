package com.torsavio.security.clean.ui.scan.scanresult.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Row holder for one virus scan result. rootView keeps the item view, and the ids in the BindView
 * annotations must match those in its _ViewBinding.
 */
public class ScanResultVirusHolder extends RecyclerView.ViewHolder {

  public View rootView;
  @BindView(2131362415)
  public ImageView icon;
  @BindView(2131363877)
  public TextView tvPackageName;
  @BindView(2131363833)
  public TextView tvAppName;
  @BindView(2131363911)
  public TextView tvVirusDes;
  @BindView(2131363862)
  public TextView tvIgnore;
  @BindView(2131363902)
  public TextView tvUninstall;

  public ScanResultVirusHolder(View itemView) {
    super(itemView);
    rootView = itemView;
    ButterKnife.bind(this, itemView);
  }
}
