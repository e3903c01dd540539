// Stand-in for the ByteDance socialbase downloader: one download's record (no downloads happen here).
package com.ss.android.socialbase.downloader.model;

public class DownloadInfo {
}
