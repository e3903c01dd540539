/*
 * Drives one scan on whichever thread calls run. The source is read through a
 * ScanListenerForwarder with this worker as the finder, and each accepted request is counted in
 * pending before it goes to enqueue. Subclasses produce results by overriding enqueue and calling
 * publish, either directly or through listener. run reports onStart, then onFinish(true) after a
 * stop or onFinish(false) otherwise, and sets the finished flag last.
 */
package com.cyroza.engine.scan.controller;

import com.cyroza.engine.scan.core.ScanRequest;
import com.cyroza.engine.scan.core.ScanResult;
import com.cyroza.engine.scan.core.source.ScanDataFinder;
import com.cyroza.engine.scan.core.source.ScanDataSource;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reads the source, hands each request to enqueue, waits until every request has a result or a
 * stop is requested, then reports the end to the manager.
 */
public abstract class ScanWorker implements Runnable, ScanDataFinder {
    public final ScanTaskInfo manager;
    public final ScanDataSource source;
    public final ScanResultListener listener = new ScanResultListener() {
        @Override
        public void onRequest(ScanRequest request) {
        }

        @Override
        public void onResult(ScanResult result) {
            publish(result);
        }
    };
    /**
     * Counts requests that were submitted but not yet published; run waits for it to reach zero.
     */
    private final AtomicInteger pending = new AtomicInteger();
    private volatile boolean stopRequested;
    private volatile boolean done;

    public ScanWorker(ScanTaskInfo manager, ScanDataSource source) {
        this.manager = manager;
        this.source = source;
    }

    @Override
    public void run() {
        begin();
        new ScanListenerForwarder(source, this).run();
        synchronized (this) {
            while (!stopRequested && pending.get() > 0) {
                try {
                    // The wait is timed, so a notify sent before this thread starts waiting delays
                    // it by at most 100 ms.
                    wait(100);
                } catch (InterruptedException e) {
                    // An interrupt is treated as a stop, and the interrupt status is restored for
                    // the caller.
                    stopRequested = true;
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        if (stopRequested) {
            cancel();
        } else {
            complete();
        }
        finish();
    }

    public void begin() {
        manager.onStart();
    }

    public void publish(ScanResult result) {
        if (!stopRequested) {
            manager.onResult(result);
        }
        // This decrements even after a stop, when the result is dropped, so the count still
        // matches submit.
        pending.decrementAndGet();
        synchronized (this) {
            notifyAll();
        }
    }

    public boolean submit(ScanRequest item) {
        // The request is counted before enqueue. A result published synchronously from enqueue, as
        // ScanLoopTask does, therefore takes the count from 1 back to 0 rather than below zero.
        pending.incrementAndGet();
        enqueue(item);
        return true;
    }

    public boolean submitTask(Runnable runnable) {
        return false;
    }

    public void enqueue(ScanRequest request) {
    }

    public void cancel() {
        manager.onFinish(true);
    }

    public void complete() {
        manager.onFinish(false);
    }

    public void finish() {
        done = true;
    }

    public void requestStop() {
        stopRequested = true;
        synchronized (this) {
            notifyAll();
        }
    }

    public boolean isFinished() {
        return done;
    }

    @Override
    public void setTotal(int total) {
    }

    @Override
    public boolean accept(ScanRequest request) {
        // After a stop this returns false, which tells the source to stop reading.
        return !stopRequested && submit(request);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onProgress(int progress) {
    }
}
