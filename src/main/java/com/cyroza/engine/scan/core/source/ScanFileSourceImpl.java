/*
 * Offers one request for the path, with no package, permissions or hash, then reports 100 percent
 * and finished whatever accept returned.
 */
package com.cyroza.engine.scan.core.source;

import com.cyroza.engine.scan.core.ScanRequest;

/** A source of one file. */
public class ScanFileSourceImpl implements ScanDataSource {
    private final String path;

    public ScanFileSourceImpl(String path) {
        this.path = path;
    }

    @Override
    public void read(ScanDataFinder finder) {
        finder.setTotal(1);
        finder.accept(new ScanRequest(path));
        finder.onProgress(100);
        finder.onFinished();
    }
}
