/*
 * Abstract base for a scan controller. It keeps the AppContext given at construction and exposes a
 * result cache and a file filter as public fields. Every scan operation, from init and start
 * through scan, track, stop and reset, is left to subclasses; start takes the data source to read
 * and the ScanTaskInfo that receives the progress.
 */
package com.cyroza.engine.scan.controller;

import com.cyroza.engine.context.AppContext;
import com.cyroza.engine.scan.core.ScanRequest;
import com.cyroza.engine.scan.core.ScanResult;
import com.cyroza.engine.scan.core.cache.ResultCache;
import com.cyroza.engine.scan.core.config.ScanOptions;
import com.cyroza.engine.scan.core.filter.FileFilter;
import com.cyroza.engine.scan.core.source.ScanDataSource;
import com.cyroza.engine.scan.core.source.ScanFileSource;

public abstract class ScanController {
    private final AppContext appContext;
    public ResultCache cache;
    public FileFilter fileFilter;

    public ScanController(AppContext appContext) {
        this.appContext = appContext;
    }

    public AppContext getAppContext() {
        return appContext;
    }

    public abstract String getName();

    public abstract void track(ScanRequest request);

    public abstract ScanOptions getOptions();

    public abstract ScanResult scan(ScanRequest request);

    public abstract void stop();

    public abstract void start(ScanDataSource source, ScanTaskInfo manager);

    public abstract void reset();

    public abstract boolean isRunning();

    public abstract boolean init(ScanFileSource source);
}
