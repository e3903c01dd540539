/*
 * Immutable pair of a downloader DownloadInfo and a running flag, both set at construction.
 */
package unnamed;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class TaskDetail {
    public final DownloadInfo info;
    public final boolean running;

    public TaskDetail(DownloadInfo info, boolean running) {
        this.info = info;
        this.running = running;
    }
}
