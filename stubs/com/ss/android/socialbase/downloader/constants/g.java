// Stand-in for the ByteDance socialbase downloader's listener kinds (its obfuscated name kept).
package com.ss.android.socialbase.downloader.constants;

public enum g {
    MAIN, SUB, NOTIFICATION
}
