package unnamed;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** Asked before a download starts; true keeps it from running. */
public interface DownloadInterceptor {
    boolean intercept(DownloadInfo info);
}
