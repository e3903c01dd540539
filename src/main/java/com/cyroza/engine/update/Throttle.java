package com.cyroza.engine.update;

/**
 * Tracks which update task runs (a check and a download exclude each other) and passes progress
 * on at most every 100 ms.
 */
public final class Throttle {
    public static final int IDLE = 0;
    public static final int CHECKING = 1;
    public static final int DOWNLOADING = 2;
    private final UpdateHost host;
    private volatile int state = IDLE;
    private long lastReport;

    public Throttle(UpdateHost host) {
        this.host = host;
    }

    public boolean isCheckBusy() {
        return state == DOWNLOADING;
    }

    public boolean isDownloadBusy() {
        return state == CHECKING;
    }

    public int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
    }

    static void reportProgress(Throttle owner, ProgressTarget target, int level) {
        long now = System.currentTimeMillis();
        synchronized (owner) {
            if (now - owner.lastReport < 100) {
                return;
            }
            owner.lastReport = now;
        }
        target.onProgress(level);
    }
}
