/*
 * Hosts VirusAlertDialog for one flagged app, whose AppScanInfo arrives in the extra
 * "extra_app_scan_info". The dialog's uninstall button calls uninstallApp, which starts the system
 * uninstaller. When the result comes back, a successful uninstall removes the app from the cached
 * risk list and updates the security status once that list is empty. Either way, the dialog is
 * dismissed and the activity finishes.
 */
package com.torsavio.security.clean.ui.scan.rtp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.torsavio.security.clean.data.db.model.security.AppScanInfo;
import com.torsavio.security.clean.data.security.virusscan.SecurityScanResult;
import com.torsavio.security.clean.ui.base.BaseActivity;

import unnamed.Logger;
import unnamed.ScanCache;

public class RTPVirusActivity extends BaseActivity {
  public static final String TAG = RTPVirusActivity.class.getSimpleName();

  public AppScanInfo appScanInfo;
  public DialogFragment dialog;


  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Logger.debug(TAG, "onActivityResult, requestCode = " + requestCode + "resultCode = " + resultCode);
    // 4 is the request code used by uninstallApp; results for other codes are ignored.
    if (requestCode == 4) {
      if (resultCode == RESULT_OK) {
        // remove from cache
        SecurityScanResult result = ScanCache.getScanResult();
        // Only the first entry with a matching package name is removed, and the loop stops right
        // after the removal.
        for (AppScanInfo info : result.riskApps) {
          if (info.getPackageName().equals(appScanInfo.getPackageName())) {
            result.riskApps.remove(info);
            break;
          }
        }
        ScanCache.saveScanResult(result);

        if (result.riskApps.size() == 0) {
          // safe now
          ScanCache.updateSecurityStatus(this, 1);
        }
      }
      if (dialog.isVisible()) {
        dialog.dismiss();
      }
      // finish activity now.
      finish();
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    if (intent != null) {
      appScanInfo = intent.getParcelableExtra("extra_app_scan_info");
    }
  }

  /**
   * A new dialog instance is shown on resume unless one is already shown.
   */
  @Override public void onResume() {
    super.onResume();
    // A dialog restored under the tag "dialog_rtp", for example after the activity is recreated,
    // is reused and kept in dialog so that onActivityResult can dismiss it.
    DialogFragment shown = (DialogFragment) getSupportFragmentManager().findFragmentByTag("dialog_rtp");
    if (shown == null) {
      showVirusDialog();
    } else {
      dialog = shown;
    }
  }

  public void uninstallApp() {
    Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
    intent.setData(Uri.parse("package:" + appScanInfo.getPackageName()));
    // Asks the uninstaller to report a result code, so that onActivityResult can tell a completed
    // uninstall from a cancelled one.
    intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
    startActivityForResult(intent, 4);
  }

  public final void showVirusDialog() {
    if (!isFinishing()) {
      FragmentManager manager = getSupportFragmentManager();
      dialog = VirusAlertDialog.newInstance(appScanInfo);
      // The dialog can't be dismissed with Back or by touching outside, so it closes only through
      // its own buttons.
      dialog.setCancelable(false);
      dialog.show(manager, "dialog_rtp");
    }
  }
}
