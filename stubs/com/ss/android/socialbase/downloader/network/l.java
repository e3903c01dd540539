// Stand-in for the ByteDance socialbase downloader's network quality (its obfuscated name kept).
package com.ss.android.socialbase.downloader.network;

public enum l {
    POOR, MODERATE, GOOD, EXCELLENT, UNKNOWN
}
