/*
 * Three yes/no checks on a DownloadInfo: whether to download, resume or start.
 */
package unnamed;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadFilter {
    boolean allowDownload(DownloadInfo downloadInfo);

    boolean allowResume(DownloadInfo downloadInfo);

    boolean allowStart(DownloadInfo downloadInfo);
}
