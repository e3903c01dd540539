/*
 * Reads a data source when run, passing itself as the finder, and forwards each callback to an
 * optional delegate. Without a delegate, accept logs an error and rejects the request, and the
 * other callbacks are dropped.
 */
package com.cyroza.engine.scan.controller;

import com.cyroza.engine.scan.core.ScanRequest;
import com.cyroza.engine.scan.core.source.ScanDataFinder;
import com.cyroza.engine.scan.core.source.ScanDataSource;
import com.cyroza.engine.util.Logger;

public final class ScanListenerForwarder implements Runnable, ScanDataFinder {
    public final ScanDataFinder delegate;
    public final ScanDataSource target;

    public ScanListenerForwarder(ScanDataSource source, ScanDataFinder listener) {
        this.target = source;
        this.delegate = listener;
    }

    @Override
    public void run() {
        // During read, the source calls back into this object's methods, which pass each call on
        // to the delegate.
        this.target.read(this);
    }

    @Override
    public void setTotal(int total) {
        if (this.delegate != null) {
            this.delegate.setTotal(total);
        }
    }

    @Override
    public boolean accept(ScanRequest request) {
        if (this.delegate != null) {
            return this.delegate.accept(request);
        }
        // With no delegate, every request is rejected.
        Logger.error("mScanDataFinder == null");
        return false;
    }

    @Override
    public void onFinished() {
        if (this.delegate != null) {
            this.delegate.onFinished();
        }
    }

    @Override
    public void onProgress(int progress) {
        if (this.delegate != null) {
            this.delegate.onProgress(progress);
        }
    }
}
