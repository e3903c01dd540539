/*
 * Shows the virus alert for one app, with the app's icon and label taken from PackageManager and
 * the virus category, display name and behaviour taken from ScanCache and the AppScanInfo. The
 * AppScanInfo travels in the fragment arguments. Cancel dismisses the dialog, and uninstall hands
 * off to the hosting RTPVirusActivity. Dismissing the dialog also finishes the host activity while
 * it is still live. The view bindings made in onCreateDialog are released in onDestroyView.
 */
package com.torsavio.security.clean.ui.scan.rtp;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.data.db.model.security.AppScanInfo;

import unnamed.Logger;
import unnamed.ScanCache;

public class VirusAlertDialog extends DialogFragment {
  public static final String TAG = VirusAlertDialog.class.getSimpleName();
  @BindView(R.id.iv_app_icon) public ImageView iv_appIcon;
  @BindView(R.id.tv_virus_app_name) public TextView tv_appName;
  @BindView(R.id.tv_virus_category) public TextView tv_virusCategory;
  @BindView(R.id.tv_virus_behavior) public TextView tv_virusBehaviorDesc;
  @BindView(R.id.tv_virus_name) public TextView tv_virusName;


  public AppScanInfo scanInfo;
  public Unbinder unbinder;

  /**
   * The scan info is stored in the arguments bundle under "app_scan_info", and onCreateDialog
   * reads it back from there, so it is restored along with the fragment.
   */
  public static VirusAlertDialog newInstance(AppScanInfo scanInfo) {
    VirusAlertDialog fragment = new VirusAlertDialog();
    Bundle args = new Bundle();
    args.putParcelable("app_scan_info", scanInfo);
    fragment.setArguments(args);
    return fragment;
  }

  @OnClick(R.id.btn_cancel) public void onCancelClick(View view) {
    dismiss();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // builder stays null when the host is missing or finishing, or the fragment manager is gone,
    // and the superclass then supplies a plain dialog without this layout.
    AlertDialog.Builder builder = null;
    if (getArguments() != null) {
      scanInfo = getArguments().getParcelable("app_scan_info");
    }
    if (getActivity() != null && !getActivity().isFinishing() && getFragmentManager() != null
        && !getFragmentManager().isDestroyed()) {
      builder = new AlertDialog.Builder(getActivity());
      LayoutInflater inflater = getActivity().getLayoutInflater();
      View view = inflater.inflate(R.layout.dialog_virus_alert, null);
      // The returned Unbinder is kept so onDestroyView can clear the bound views.
      unbinder = ButterKnife.bind(this, view);

      String packageName = scanInfo.getPackageName();
      PackageManager packageManager = getContext().getPackageManager();

      // If the package is no longer installed, the app icon and name stay unset; the virus
      // details are filled in regardless.
      try {
        PackageInfo info = packageManager.getPackageInfo(packageName, 0);
        Drawable appIcon = info.applicationInfo.loadIcon(packageManager);
        iv_appIcon.setImageDrawable(appIcon);
        String name = (String) packageManager.getApplicationLabel(info.applicationInfo);
        tv_appName.setText(name);
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
      // The stored virus name is the key that ScanCache turns into a category and a display name.
      tv_virusCategory.setText(ScanCache.getVirusCategory(scanInfo.getVirusName()));
      tv_virusName.setText(ScanCache.getVirusDisplayName(scanInfo.getVirusName()));
      tv_virusBehaviorDesc.setText(scanInfo.getVirusDescBehavior());
      Logger.debug(TAG, "virus name = " + scanInfo.getVirusName());
      Logger.debug(TAG, "behavior = " + scanInfo.getVirusDescBehavior());
      builder.setView(view);
    }
    if (builder == null) {
      return super.onCreateDialog(savedInstanceState);
    }
    return builder.create();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // unbinder is null when onCreateDialog skipped the custom layout, so there is nothing to
    // release.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // The host is finished only while it is live; the same guard as in onCreateDialog skips it
    // when the activity is already finishing or the fragment manager is destroyed.
    if (getActivity() != null && !getActivity().isFinishing() && getFragmentManager() != null
        && !getFragmentManager().isDestroyed()) {
      getActivity().finish();
    }
  }

  /**
   * Casts the host to RTPVirusActivity, whose uninstallApp starts the system uninstaller and
   * handles the result.
   */
  @OnClick(R.id.btn_uninstall) public void startUninstall(View view) {
    ((RTPVirusActivity) getActivity()).uninstallApp();
  }
}
