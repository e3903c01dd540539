/*
 * Callback receiving a download's changed info together with its handler.
 */
package unnamed;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadListener2 {
    void onDownloadChanged(DownloadInfo info, DownloadHandler handler);
}
