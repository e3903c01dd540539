/*
 * Collects settings into a single LocalScanController created in the constructor and hands it out
 * from build once context, engine and config are present. Because the instance is shared, every
 * build returns the same object, and setters called after build still change it.
 */
package com.cyroza.engine.scan.controller;

import com.cyroza.engine.context.AppContext;
import com.cyroza.engine.scan.core.ScanEngine;
import com.cyroza.engine.scan.core.config.ScanConfig;

public final class LocalScanControllerBuilder {
    public final LocalScanController controller;

    public LocalScanControllerBuilder(AppContext appContext) {
        this.controller = new LocalScanController(appContext, (byte) 0);
    }

    public LocalScanControllerBuilder setThreadCount(int threadCount) {
        this.controller.setThreadCount(threadCount);
        return this;
    }

    public LocalScanControllerBuilder setEngine(ScanEngine engineInfo) {
        this.controller.setEngineInfo(engineInfo);
        return this;
    }

    public LocalScanControllerBuilder setConfig(ScanConfig config) {
        this.controller.setScanConfig(config);
        return this;
    }

    public LocalScanControllerBuilder setUseFileFilter(boolean useFileFilter) {
        this.controller.setUseFileFilter(useFileFilter);
        return this;
    }

    public LocalScanController build() {
        // Checks run in order: context, then engine, then config. The first one missing throws.
        if (this.controller.getContext() == null) {
            throw new IllegalArgumentException("context is unset");
        } else if (this.controller.getEngineInfo() == null) {
            throw new IllegalArgumentException("scanner impl is unset");
        } else if (this.controller.getScanConfig() == null) {
            throw new IllegalArgumentException("scanner config is unset");
        } else {
            // A thread count of zero or less, for example one never set, becomes 3. This sizes the
            // fixed pool that start() creates.
            if (this.controller.getThreadCount() <= 0) {
                this.controller.setThreadCount(3);
            }
            return this.controller;
        }
    }
}
