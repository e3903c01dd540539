/*
 * Decides whether to offer an app update and drives the download. checkUpdate compares the
 * configured new version code with the fixed value 10001 and with the last code stored in
 * AppSettings, then opens the dialog built by showUpdateDialog. The dialog's confirm button calls
 * startDownload, which registers a completion receiver once and enqueues the download through
 * DownloadHelper, first removing any earlier download by its stored id. getInstance creates the
 * instance lazily with no locking.
 */
package unnamed;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torsavio.security.clean.ui.update.DownloadReceiver;
import com.qq.e.R;

public class UpdateManager {
    public static UpdateManager instance;
    public DownloadHelper downloader;
    public long downloadId = 0;
    /**
     * Set after the first registration, so later downloads reuse that receiver, along with the
     * isForce it was created with.
     */
    public boolean receiverRegistered;

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * True when the configured code is not above 10001, the reverse of the test checkUpdate uses
     * to offer a download.
     */
    public boolean isSupported() {
        return 10001 >= ConfigManager.getNewVersionCode();
    }

    public final void registerDownloadReceiver(Activity activity, boolean isForce) {
        if (!receiverRegistered) {
            // Registered on the application context, so the receiver is not tied to this
            // activity's lifetime.
            activity.getApplicationContext().registerReceiver(new DownloadReceiver(isForce), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverRegistered = true;
        }
    }

    /**
     * forcePopup picks the new-version layout with download and cancel buttons, or a single-button
     * latest-version message. isForce only selects which click statistic is reported and is passed
     * on to startDownload.
     */
    public final void showUpdateDialog(Activity activity, boolean forcePopup, final boolean isForce) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_app_update, null, false);
        TextView contentTextView = view.findViewById(R.id.tv_update_content);
        TextView confirmTextView = view.findViewById(R.id.btn_confirm);
        TextView cancelBtn = view.findViewById(R.id.btn_cancel);

        if (forcePopup) {
            contentTextView.setText(activity.getResources().getString(R.string.update_new_version, ConfigManager.getNewVersionName()));
            confirmTextView.setText(R.string.update_download_now);
            cancelBtn.setVisibility(View.VISIBLE);
        } else {
            contentTextView.setText(R.string.update_latest_version);
            confirmTextView.setText(R.string.update_got_it);
            cancelBtn.setVisibility(View.GONE);
        }

        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
        dialog.setCanceledOnTouchOutside(true);
        confirmTextView.setOnClickListener(v -> {
            // Only the new-version variant downloads; in the other variant confirm just dismisses.
            if (forcePopup) {
                startDownload(activity, isForce);
                if (isForce) {
                    StatisticReporter.reportVersionUpdatePopupDownloadClick(activity);
                } else {
                    StatisticReporter.reportVersionUpdateSetDownloadClick(activity);
                }
            }
            dialog.dismiss();
        });
        cancelBtn.setOnClickListener(v -> dialog.cancel());
    }

    public void checkUpdate(Activity activity, boolean forcePopup) {
        int newVersionCode = ConfigManager.getNewVersionCode();
        int lastNewVersionCode = AppSettings.getInstance().getLastNewVersionCode();
        // A stored code of 0, or one below the configured code, means a newer version appeared, so
        // the code is saved and the shown flag reset. For example, stored 10002 and configured
        // 10003 allows the popup again.
        if (lastNewVersionCode == 0
                || lastNewVersionCode < newVersionCode) {
            AppSettings.getInstance().setLastNewVersionCode(newVersionCode);
            AppSettings.getInstance().setNewVersionAlertShown(false);
        }
        if (10001 < newVersionCode) {
            // With forcePopup true the dialog appears once per new version code; with false it
            // appears on every call. forcePopup is passed on as isForce, while the dialog is
            // always the download variant.
            if (!forcePopup || (forcePopup && !AppSettings.getInstance().isNewVersionAlertShown())) {
                if (!AppSettings.getInstance().isNewVersionAlertShown()) {
                    AppSettings.getInstance().setNewVersionAlertShown(true);
                }
                showUpdateDialog(activity, true, forcePopup);
                if (forcePopup) {
                    StatisticReporter.reportVersionUpdatePopup(activity);
                } else {
                    StatisticReporter.reportVersionUpdateSetClick(activity, "true");
                }
            }
        } else if (!forcePopup) {
            showUpdateDialog(activity, false, forcePopup);
            StatisticReporter.reportVersionUpdateSetClick(activity, "false");
        }
    }

    public void startDownload(Activity activity, boolean isForce) {
        DownloadPreparer.getInstance().prepare(activity);

        registerDownloadReceiver(activity, isForce);

        downloader = new DownloadHelper(activity);
        // Removes the previous download before enqueueing, so only one update download is tracked
        // by downloadId.
        if (downloadId != 0) {
            downloader.removeDownload(downloadId);
        }
        // With an empty URL nothing is enqueued.
        if (!TextUtils.isEmpty(ConfigManager.getNewVersionUrl())) {
            downloadId = downloader.enqueueDownload(ConfigManager.getNewVersionUrl(), activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.update_download_desc));
        }
    }

}
