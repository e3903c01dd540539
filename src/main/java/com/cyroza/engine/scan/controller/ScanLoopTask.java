package com.cyroza.engine.scan.controller;

import com.cyroza.engine.scan.core.ScanRequest;
import com.cyroza.engine.scan.core.source.ScanDataSource;

/** Runs a started scan of the parallel controller, one request at a time. */
final class ScanLoopTask extends ScanWorker {
    private final ParallelScanController controller;

    ScanLoopTask(ParallelScanController controller, ScanTaskInfo manager, ScanDataSource source) {
        super(manager, source);
        this.controller = controller;
    }

    @Override
    public void enqueue(ScanRequest request) {
        publish(controller.scan(request));
    }
}
