// Stand-in for the ByteDance socialbase downloader: one download's record (url, target file, bytes
// written, status); unnamed.DownloadManager runs it.
package com.ss.android.socialbase.downloader.model;

import java.io.File;

public class DownloadInfo {
    public static final int STATUS_WAITING = 1, STATUS_RUNNING = 4, STATUS_PAUSED = -2, STATUS_SUCCESS = -3, STATUS_FAILED = -1, STATUS_CANCELED = -4;
    public final String url;
    public final String savePath;
    public final String name;
    public volatile int status = STATUS_WAITING;
    public volatile long curBytes;
    public volatile long totalBytes;
    public volatile String mimeType;

    public DownloadInfo(String url, String savePath, String name) {
        this.url = url;
        this.savePath = savePath;
        this.name = name;
    }

    public int getId() {
        return (url + "|" + savePath).hashCode();
    }

    public File getTargetFile() {
        return new File(savePath, name);
    }

    public boolean isComplete() {
        return status == STATUS_SUCCESS;
    }
}
