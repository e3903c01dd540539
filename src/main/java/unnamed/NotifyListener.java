package unnamed;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** Hears every download's status changes. */
public interface NotifyListener {
    void onStatusChanged(DownloadInfo info);
}
