package com.torsavio.security.clean.ui.appmanager.holder;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsavio.security.clean.R;

import unnamed.AppEntry;

public class AppInfoViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.app_icon) public ImageView mAppIcon;
  @BindView(R.id.app_name) public TextView mTitle;
  @BindView(R.id.date) public TextView mDate;
  @BindView(R.id.size) public TextView mSize;
  @BindView(R.id.progress) public ProgressBar mProgressBar;
  @BindView(R.id.check_box) public AppCompatCheckBox checkBox;
  public AppEntry appInfo;

  public AppInfoViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  /**
   * totalSizeText takes priority. A totalSize of -1 shows the fallback text. In any other case the view
   * keeps whatever text it already had, which may come from a previously bound row.
   */
  public void bindSize(CharSequence appDefaultSize) {
    if (appInfo.totalSizeText != null) {
      SpannableString colorText = new SpannableString(appInfo.totalSizeText);
      mSize.setText(colorText);
    } else if (appInfo.totalSize == -1L) {
      // Size not available, show the given fallback text
      mSize.setText(appDefaultSize);
    }
  }
}
