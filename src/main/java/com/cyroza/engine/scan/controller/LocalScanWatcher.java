package com.cyroza.engine.scan.controller;

import com.cyroza.engine.util.Logger;

import java.util.concurrent.TimeUnit;

/** Waits for the local pool to drain after a scan ends, then logs it. */
final class LocalScanWatcher implements Runnable {
    private final LocalScanWorker worker;

    LocalScanWatcher(LocalScanController controller, byte marker) {
        this.worker = controller.worker;
    }

    @Override
    public void run() {
        if (worker == null) {
            return;
        }
        try {
            if (worker.executor.awaitTermination(10, TimeUnit.MINUTES)) {
                Logger.info("LocalScanController", "scan pool terminated");
            }
        } catch (InterruptedException e) {
        }
    }
}
