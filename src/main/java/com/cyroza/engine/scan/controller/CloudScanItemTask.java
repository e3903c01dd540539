/*
 * Scans a single request on a pool thread of LocalScanController and passes the result to a
 * listener. It shares the controller's stopped and paused flags and its tracked-hash map with
 * every other item task. A tracked hash is reported as TIMEOUT without scanning. Otherwise the
 * task waits out any pause, runs scanLocal, waits out any pause again, and delivers the result
 * only if no stop arrived in the meantime.
 */
package com.cyroza.engine.scan.controller;

import android.text.TextUtils;

import com.cyroza.engine.scan.core.ScanRequest;
import com.cyroza.engine.scan.core.ScanResult;
import com.cyroza.engine.scan.core.ScanVerdict;
import com.cyroza.engine.scan.core.record.ResultStore;
import com.cyroza.engine.util.Logger;

public final class CloudScanItemTask implements Runnable {
    public final LocalScanController controller;
    public final ScanRequest request;
    public final ScanResultListener listener;

    public CloudScanItemTask(LocalScanController controller, ScanRequest scanRequest, ScanResultListener scanResultListener) {
        this.controller = controller;
        this.request = scanRequest;
        this.listener = scanResultListener;
    }

    @Override
    public void run() {
        // When the request has no hash, one is computed from its path and written back, so the map
        // lookup below can key on it.
        String hash = this.request.getHash();
        if (TextUtils.isEmpty(hash)) {
            hash = ScanRequest.computeHash(this.request.getPath());
            this.request.setHash(hash);
        }
        // Hashes put here by LocalScanController.track get a TIMEOUT result, which is recorded and
        // reported in place of a scan.
        if (this.controller.getResultCache().get(this.request.getHash()) != null) {
            ScanResult scanResult = new ScanResult(this.request);
            scanResult.setVerdict(ScanVerdict.TIMEOUT);
            ResultStore.record(this.controller.getContext(), scanResult, this.controller.getScanConfig().getOptions());
            this.listener.onResult(scanResult);
            Logger.info("CloudScan", "%s is timeout, skip scanning", new Object[]{this.request.getPath()});
        } else if (!this.controller.getStopped().get()) {
            // Polls every 100 ms while paused. Checking stopped in the condition means a stop also
            // ends the wait, so stop() never leaves this thread parked.
            while (this.controller.getPaused().get() && !this.controller.getStopped().get()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
            if (!this.controller.getStopped().get()) {
                ScanResult scanLocal = this.controller.scanLocal(this.request);
                // A second pause wait after the scan holds back delivery, so no result reaches the
                // listener while the scan is paused.
                while (this.controller.getPaused().get() && !this.controller.getStopped().get()) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e2) {
                    }
                }
                // If a stop came during the scan or the pause, the result is dropped and the
                // listener is never called.
                if (this.controller.getStopped().get()) {
                    new StringBuilder("result:").append(scanLocal.toString());
                } else {
                    this.listener.onResult(scanLocal);
                }
            }
        }
    }
}
