/*
 * Queues an APK download with the system DownloadManager into the app's external Downloads folder
 * as update.apk. The notification stays visible after the download completes, and removeDownload
 * takes the id that the enqueue call returned.
 */
package unnamed;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/** Downloads the new app version through the system DownloadManager. */
public class DownloadHelper {
    public static final String FILE_NAME = "update.apk";
    private final Activity activity;
    private final DownloadManager manager;

    public DownloadHelper(Activity activity) {
        this.activity = activity;
        this.manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void removeDownload(long id) {
        manager.remove(id);
    }

    public long enqueueDownload(String url, String title, String description) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // With a fixed file name, every download targets the same path. The app-specific folder
        // needs no storage permission.
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, FILE_NAME);
        // Pass this id to removeDownload. Removing a download also deletes its file.
        return manager.enqueue(request);
    }
}
