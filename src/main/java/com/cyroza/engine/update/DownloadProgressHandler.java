/*
 * Turns download progress into a rising level and forwards each new level to the owning Throttle
 * for its target.
 */
package com.cyroza.engine.update;

import com.cyroza.engine.callback.ProgressCallback;

public final class DownloadProgressHandler implements ProgressCallback {
    public final ProgressTarget target;
    public final Throttle owner;
    public int lastLevel;

    public DownloadProgressHandler(Throttle owner, ProgressTarget target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onProgress(float progress) {
        // Progress 0 to 1 gives 32 to 95; 0.5 gives 32 + 31 = 63, with the fraction truncated.
        int newLevel = 32 + (int) (63 * progress);
        // lastLevel starts at 0, so the first call reports; equal or lower levels are dropped.
        if (newLevel > this.lastLevel) {
            this.lastLevel = newLevel;
            Throttle.reportProgress(this.owner, this.target, newLevel);
        }
    }
}
