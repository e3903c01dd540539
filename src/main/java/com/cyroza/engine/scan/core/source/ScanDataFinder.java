package com.cyroza.engine.scan.core.source;

import com.cyroza.engine.scan.core.ScanRequest;

public interface ScanDataFinder {
    void setTotal(int total);

    /** Returns false to stop the reading. */
    boolean accept(ScanRequest request);

    void onFinished();

    void onProgress(int progress);
}
