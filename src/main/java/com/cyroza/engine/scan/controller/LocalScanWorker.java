/*
 * Feeds a local scan through a thread pool. Each enqueued request becomes a CloudScanItemTask on
 * the controller's executor, and each submitted request is recorded to ResultStore before the base
 * class handles it. cancel and complete follow the same sequence: start a LocalScanWatcher thread,
 * run the base step, set cancelled and shut the pool down. The finished flag is what
 * LocalScanController.isRunning reads.
 */
package com.cyroza.engine.scan.controller;

import com.cyroza.engine.scan.core.ScanRequest;
import com.cyroza.engine.scan.core.ScanResult;
import com.cyroza.engine.scan.core.record.ResultStore;
import com.cyroza.engine.scan.core.source.ScanDataSource;

import java.util.concurrent.ThreadPoolExecutor;

public final class LocalScanWorker extends ScanWorker {
    public final LocalScanController controller;
    public final ThreadPoolExecutor executor;
    /**
     * Volatile so that isRunning() on another thread sees the change made by finish().
     */
    public volatile boolean finished;
    public final Object lock = new Object();
    public volatile boolean cancelled;

    public LocalScanWorker(LocalScanController controller, ThreadPoolExecutor executor, ScanTaskInfo manager, ScanDataSource source) {
        super(manager, source);
        this.controller = controller;
        this.executor = executor;
        this.finished = false;
        this.cancelled = false;
    }

    @Override
    public void begin() {
        super.begin();
    }

    @Override
    public void publish(ScanResult result) {
        super.publish(result);
    }

    @Override
    public boolean submit(ScanRequest item) {
        ResultStore.record(this.controller.getContext(), item, this.controller.getOptions());
        return super.submit(item);
    }

    @Override
    public boolean submitTask(Runnable runnable) {
        boolean submitted = false;
        synchronized (this) {
            // Once the executor is shut down, nothing is submitted and false is returned, so the
            // task is dropped.
            if (this.executor == null) {
                submitted = false;
            } else if (!this.executor.isShutdown()) {
                this.executor.submit(runnable);
                submitted = true;
            }
        }
        return submitted;
    }

    @Override
    public void finish() {
        synchronized (this.lock) {
            this.finished = true;
        }
        super.finish();
    }

    @Override
    public void enqueue(ScanRequest request) {
        // The item task reaches the pool before super.enqueue runs, and it reports to the
        // inherited listener.
        submitTask(new CloudScanItemTask(this.controller, request, this.listener));
        super.enqueue(request);
    }

    @Override
    public void cancel() {
        startWatcher();
        super.cancel();
        synchronized (this.lock) {
            this.cancelled = true;
        }
        // shutdown() still runs tasks already queued but makes submitTask return false for any new
        // ones.
        this.executor.shutdown();
    }

    @Override
    public void complete() {
        // Same sequence as cancel(), apart from the base-class call.
        startWatcher();
        super.complete();
        synchronized (this.lock) {
            this.cancelled = true;
        }
        this.executor.shutdown();
    }

    private void startWatcher() {
        new Thread(new LocalScanWatcher(this.controller, (byte) 0)).start();
    }
}
