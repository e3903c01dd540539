/*
 * Turns check progress into a rising level and forwards each new level to the owning Throttle for
 * its target.
 */
package com.cyroza.engine.update;

import com.cyroza.engine.callback.ProgressCallback;

public final class CheckProgressHandler implements ProgressCallback {
    public final ProgressTarget target;
    public final Throttle owner;
    public int lastLevel;

    public CheckProgressHandler(Throttle owner, ProgressTarget target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onProgress(float progress) {
        // Progress 0 to 1 gives 13 to 27; 0.5 gives 13 + 7 = 20.
        int newLevel = 13 + (int) (progress * 14);
        if (newLevel > this.lastLevel) {
            this.lastLevel = newLevel;
            Throttle.reportProgress(this.owner, this.target, newLevel);
        }
    }
}
