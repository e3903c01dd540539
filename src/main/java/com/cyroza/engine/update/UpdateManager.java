/*
 * Starts at most one update check and one update download at a time on a shared executor, and
 * refuses other requests with a negative code. Each start method tests its atomic flag, then host
 * availability and permission, then that no task is held and the throttle is idle, before claiming
 * the flag and submitting the task. Static helpers expose the throttle and flags and clear the
 * task references so that each kind of task can be started again.
 */
package com.cyroza.engine.update;

import com.cyroza.engine.util.concurrent.NamedExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

public final class UpdateManager {
    public final UpdateHost host;
    public final NamedExecutor executor;
    public final Throttle throttle;
    public final AtomicBoolean checking;
    public final AtomicBoolean downloading;
    public CheckTask checkTask;
    public DownloadTask downloadTask;

    public UpdateManager(UpdateHost host) {
        this.executor = new NamedExecutor(2, 60 * 10 * 1000L, "update-manager-thread");
        this.host = host;
        this.throttle = new Throttle(host);
        this.checking = new AtomicBoolean(false);
        this.downloading = new AtomicBoolean(false);
    }

    /**
     * Returns 0 when started, -1 when already running or busy, -2 when the host is not available,
     * and -4 when it is not allowed.
     */
    public final int startCheck(UpdateRequest request) {
        if (this.checking.get()) {
            return -1;
        } else if (!this.host.isAvailable()) {
            return -2;
        } else if (!this.host.isAllowed()) {
            return -4;
        } else {
            // getAndSet is evaluated last, so the flag is only claimed when the task reference is
            // empty and the throttle is idle; it also stops a concurrent caller from starting a
            // second task.
            boolean ret = this.checkTask == null && !this.throttle.isCheckBusy() && !this.checking.getAndSet(true);
            if (ret) {
                this.checkTask = new CheckTask(this, request);
                this.executor.execute(this.checkTask);
            }

            if (ret) {
                this.host.onTaskStarted();
            }

            return !ret ? -1 : 0;
        }
    }

    public final int startDownload(UpdateRequest request) {
        if (this.downloading.get()) {
            return -1;
        } else if (!this.host.isAvailable()) {
            return -2;
        } else if (!this.host.isAllowed()) {
            return -4;
        } else {
            // Same order as startCheck, using the download flag and task.
            boolean ret = this.downloadTask == null && !this.throttle.isDownloadBusy() && !this.downloading.getAndSet(true);
            if (ret) {
                this.downloadTask = new DownloadTask(this, request);
                this.executor.execute(this.downloadTask);
            }

            if (ret) {
                this.host.onTaskStarted();
            }

            return !ret ? -1 : 0;
        }
    }

    public final int getState() {
        return this.throttle.getState();
    }

    public static Throttle getThrottle(UpdateManager manager) {
        return manager.throttle;
    }

    public static AtomicBoolean getCheckingFlag(UpdateManager manager) {
        return manager.checking;
    }

    // 清除检查任务引用，返回值恒为null
    public static CheckTask clearCheckTask(UpdateManager manager) {
        manager.checkTask = null;
        return null;
    }

    public static AtomicBoolean getDownloadingFlag(UpdateManager manager) {
        return manager.downloading;
    }

    // 清除下载任务引用，返回值恒为null
    public static DownloadTask clearDownloadTask(UpdateManager manager) {
        manager.downloadTask = null;
        return null;
    }
}
