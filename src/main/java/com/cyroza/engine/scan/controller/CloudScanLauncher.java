/*
 * Runs one cloud scan pass on its own thread. It then clears ParallelScanController's static
 * running flag, so scanWithCloud can launch the next pass.
 */
package com.cyroza.engine.scan.controller;

import com.cyroza.engine.context.EngineContext;
import com.cyroza.engine.scan.core.source.ScanDataSource;
import com.cyroza.engine.scan.core.source.ScanFileSource;

public final class CloudScanLauncher implements Runnable {
    public final CloudScanController scanner;
    public final ScanDataSource listener;

    public CloudScanLauncher(CloudScanController cloudScanner, ScanDataSource dataSource) {
        this.scanner = cloudScanner;
        // A null data source falls back to a new ScanFileSource built from the controller's engine
        // context, with the flag false.
        if (dataSource == null) {
            EngineContext engineContext = cloudScanner.getAppContext().getContext();
            this.listener = new ScanFileSource(engineContext, false);
        } else {
            this.listener = dataSource;
        }
    }

    @Override
    public void run() {
        this.scanner.cloudScan(this.listener);
        // The flag is cleared only after cloudScan returns, which keeps a second launcher from
        // starting while this pass runs.
        ParallelScanController.clearCloudRunning();
    }
}
