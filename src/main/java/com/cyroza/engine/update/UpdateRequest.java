/*
 * Pairs a progress target with the cancel flag that DownloadTask passes to the host's download.
 */
package com.cyroza.engine.update;

import java.util.concurrent.atomic.AtomicBoolean;

public final class UpdateRequest {
    public final ProgressTarget target;
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public UpdateRequest(ProgressTarget target) {
        this.target = target;
    }
}
