/*
 * Handles a download-completed broadcast. When the broadcast's id matches the download
 * UpdateManager is tracking, it resolves the finished file's Uri and starts the package installer
 * with it. isForce is only written to the log.
 */
package com.torsavio.security.clean.ui.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import unnamed.Logger;
import unnamed.UpdateManager;

/** Opens the installer when the app-update download of UpdateManager completes. */
public class DownloadReceiver extends BroadcastReceiver {
    private final boolean isForce;

    public DownloadReceiver(boolean isForce) {
        this.isForce = isForce;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // -1 is the default when the extra is missing. Either that or another download's id ends
        // the call.
        if (id == -1 || id != UpdateManager.getInstance().downloadId) {
            return;
        }
        Uri apk = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).getUriForDownloadedFile(id);
        Logger.info("DownloadReceiver", "update downloaded (force " + isForce + "): " + apk);
        // DownloadManager gives null when the download has not finished successfully.
        if (apk == null) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(apk, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a receiver's context. The read grant lets
        // the installer open the content Uri.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
