/*
 * Runs one download on the calling thread. It marks the throttle DOWNLOADING, tells the target it
 * has started, and resets the throttle, the task and the flag before passing the result code on.
 */
package com.cyroza.engine.update;

final class DownloadTask implements Runnable {
    private final UpdateManager manager;
    private final UpdateRequest request;

    DownloadTask(UpdateManager manager, UpdateRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void run() {
        Throttle throttle = UpdateManager.getThrottle(manager);
        throttle.setState(Throttle.DOWNLOADING);
        request.target.onStart();
        int code;
        try {
            // The request's cancel flag goes to the host, which returns 0 once the library is
            // installed and a negative code otherwise.
            code = manager.host.download(new DownloadProgressHandler(throttle, request.target), request.cancelled);
        } finally {
            throttle.setState(Throttle.IDLE);
            UpdateManager.clearDownloadTask(manager);
            UpdateManager.getDownloadingFlag(manager).set(false);
        }
        request.target.onUpdateEnd(code);
    }
}
