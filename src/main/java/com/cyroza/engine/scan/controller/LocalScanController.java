/*
 * Scans files on the device through a ScanEngine, consulting and filling an optional result cache
 * and an optional file filter. init builds the cache and the filter. start stamps the cache with
 * the engine versions, clears the tracked hashes, and runs a LocalScanWorker on a fixed-size
 * thread pool. stop sets the stop flag, clears the pause flag and asks the worker to stop. The
 * stopped and paused flags and the tracked-hash map are shared with the CloudScanItemTask
 * instances polling them on pool threads. scanLocal is the common path behind both scan() and
 * those item tasks.
 */
package com.cyroza.engine.scan.controller;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.engine.context.AppContext;
import com.cyroza.engine.event.EventBus;
import com.cyroza.engine.scan.core.ScanEngine;
import com.cyroza.engine.scan.core.ScanRequest;
import com.cyroza.engine.scan.core.ScanResult;
import com.cyroza.engine.scan.core.ScanVerdict;
import com.cyroza.engine.scan.core.cache.ResultCacheAdapter;
import com.cyroza.engine.scan.core.cache.ResultCacheBuilder;
import com.cyroza.engine.scan.core.config.ScanConfig;
import com.cyroza.engine.scan.core.config.ScanOptions;
import com.cyroza.engine.scan.core.filter.FileFilter;
import com.cyroza.engine.scan.core.record.ResultStore;
import com.cyroza.engine.scan.core.report.ScanEvent;
import com.cyroza.engine.scan.core.source.ScanDataSource;
import com.cyroza.engine.scan.core.source.ScanFileSource;
import com.cyroza.engine.util.Logger;
import com.cyroza.engine.util.ThreatNameParser;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LocalScanController extends ScanController {
    /**
     * Field initializers run after the super constructor returns, so getAppContext() is already
     * usable here.
     */
    public final Context context = getAppContext().getContext();
    public ScanConfig scanConfig;
    public ScanEngine engineInfo;
    public boolean useFileFilter;
    public int threadCount;
    /**
     * Synchronized because track() writes it while pool threads read it. It maps a hash to the
     * tracked request.
     */
    public final Map resultCache = Collections.synchronizedMap(new HashMap());
    public LocalScanWorker worker;
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    public final AtomicBoolean paused = new AtomicBoolean(false);

    public LocalScanController(AppContext appContext) {
        super(appContext);
    }

    // Delegates to the single-argument constructor; the byte is ignored.
    public LocalScanController(AppContext appContext, byte marker) {
        this(appContext);
    }

    @Override
    public String getName() {
        return "local";
    }

    @Override
    public void track(ScanRequest request) {
        // Tracked hashes are answered with TIMEOUT by CloudScanItemTask instead of being scanned.
        // start() empties the map.
        this.resultCache.put(request.getHash(), request);
    }

    @Override
    public ScanOptions getOptions() {
        if (this.scanConfig == null) {
            return null;
        }
        return this.scanConfig.getOptions();
    }

    @Override
    public ScanResult scan(ScanRequest request) {
        long startTime = System.currentTimeMillis();
        // The minimum delay pads each scan to a minimum wall time. For example, with 500 ms and a
        // 120 ms scan it sleeps 380 ms. A value of 0 disables padding, and a scan already longer
        // than the minimum returns at once.
        long waitInterval = this.scanConfig.getOptions().getMinDelay();
        ScanResult result = scanLocal(request);
        long endTime = System.currentTimeMillis();
        if (waitInterval == 0) {
            return result;
        }
        if (endTime - startTime < waitInterval) {
            try {
                Thread.sleep(waitInterval - (endTime - startTime));
            } catch (InterruptedException e) {
            }
        }
        return result;
    }

    @Override
    public void stop() {
        this.stopped.set(true);
        // Clearing paused releases item tasks waiting in their pause loops, so they see the stop
        // and exit.
        this.paused.set(false);
        if (this.worker != null) {
            this.worker.requestStop();
        }
    }

    @Override
    public void start(ScanDataSource source, ScanTaskInfo manager) {
        this.stopped.set(false);
        if (this.cache != null) {
            // Requires the cache to be a ResultCacheAdapter. It is restamped with the engine's
            // current engine and signature-library versions on every start.
            ResultCacheAdapter resultCacheAdapter = (ResultCacheAdapter) this.cache;
            resultCacheAdapter.setEngineVersion(this.engineInfo.getEngineVersion());
            resultCacheAdapter.setSigLibVersion(this.engineInfo.getSigLibVersion());
        }
        this.resultCache.clear();
        LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
        // The pool is fixed at threadCount threads with an unbounded queue. The worker itself runs
        // on this pool, alongside the item tasks it submits.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(this.threadCount, this.threadCount, 0L, TimeUnit.MILLISECONDS, queue);
        this.worker = new LocalScanWorker(this, executor, manager, source);
        executor.execute(this.worker);
    }

    @Override
    public void reset() {
        this.worker = null;
    }

    @Override
    public boolean isRunning() {
        if (this.worker == null) {
            return false;
        }
        // Running means a worker exists and has not finished. After reset() nulls the worker, this
        // returns false.
        return !this.worker.isFinished();
    }

    @Override
    public boolean init(ScanFileSource source) {
        // scanConfig must already be set, which the builder enforces. The cache is built only when
        // it is enabled; otherwise this.cache keeps whatever value it had.
        if (this.scanConfig.isCacheEnabled()) {
            ResultCacheBuilder resultCacheBuilder = new ResultCacheBuilder(this.context);
            resultCacheBuilder.setEngineVersion(this.engineInfo.getEngineVersion()).setSigLibVersion(this.engineInfo.getSigLibVersion());
            this.cache = resultCacheBuilder.build();
        }
        if (this.useFileFilter) {
            this.fileFilter = new FileFilter(this.context);
        }
        return true;
    }

    /**
     * Ensures the request has a hash and tags it with the engine's scan hash and versions, then
     * takes the first source that applies. An empty hash gives HASH_EXCEPTION, a cache hit gives a
     * verdict from its threat name, an oversize file gives GREY, and a file the filter rejects
     * gives WHITE. Anything else goes to the engine. Duration and timestamp are stamped on every
     * outcome.
     */
    public ScanResult scanLocal(ScanRequest request) {
        ScanResult cacheResult;
        long startTime = System.currentTimeMillis();
        String fileHash = request.getHash();
        if (TextUtils.isEmpty(fileHash)) {
            fileHash = ScanRequest.computeHash(request.getPath());
            request.setHash(fileHash);
        }
        request.addExtra("scanHash", this.engineInfo.getScanHash());
        request.addExtra("engineVer", this.engineInfo.getEngineVersion());
        request.addExtra("siglibVer", this.engineInfo.getSigLibVersion());
        // A hash that is still empty after computing it yields HASH_EXCEPTION, and neither the
        // cache nor the engine is touched.
        if (TextUtils.isEmpty(fileHash)) {
            ResultStore.record(this.context, request, getOptions());
            cacheResult = new ScanResult(request);
            cacheResult.setVerdict(ScanVerdict.HASH_EXCEPTION);
        } else {
            ScanResult scanResult = this.cache != null ? this.cache.lookup(request) : null;
            if (scanResult != null) {
                String verdictDesc = scanResult.getThreatName();
                // The cached threat name sets the verdict. An empty name gives GREY, a name
                // starting with "White" gives WHITE, and any other name gives BLACK with the name
                // passed through ThreatNameParser.
                if (TextUtils.isEmpty(verdictDesc)) {
                    scanResult.setVerdict(ScanVerdict.GREY);
                } else if (!verdictDesc.startsWith("White")) {
                    scanResult.setVerdict(ScanVerdict.BLACK);
                    scanResult.setThreatName(ThreatNameParser.parse(verdictDesc));
                } else {
                    scanResult.setVerdict(ScanVerdict.WHITE);
                }
                ResultStore.record(this.context, scanResult, this.scanConfig.getOptions());
                scanResult.getFileHash();
                scanResult.setHashType("md5");
                scanResult.getThreatName();
                cacheResult = scanResult;
            } else {
                // File.length() returns 0 for a missing file, so missing files pass the size
                // check. An oversize file gets GREY, is not cached, and a ScanEvent is posted with
                // its hash and size.
                long fileSize = new File(request.getPath()).length();
                if (fileSize > this.scanConfig.getMaxFileSize()) {
                    cacheResult = new ScanResult(request);
                    cacheResult.setVerdict(ScanVerdict.GREY);
                    ResultStore.record(this.context, cacheResult, this.scanConfig.getOptions());
                    Logger.info("LocalScanController", "local scan, input file is larger  , skip ");
                    EventBus.post(new ScanEvent(cacheResult.getFileHash(), Long.toString(fileSize)));
                } else {
                    ResultStore.record(this.context, request);
                    // With no filter, every file that reaches this point goes to the engine. A
                    // file the filter rejects is marked WHITE and stored in the cache.
                    if (this.fileFilter != null && !this.fileFilter.accepts(request)) {
                        cacheResult = new ScanResult(request);
                        cacheResult.setVerdict(ScanVerdict.WHITE);
                        ResultStore.record(this.context, cacheResult, this.scanConfig.getOptions());
                        if (this.cache != null) {
                            this.cache.store(cacheResult);
                        }
                        cacheResult.getFileHash();
                        cacheResult.setHashType("md5");
                    } else {
                        cacheResult = null;
                    }
                }
            }
            // Null means no earlier branch produced a result. Only then is the engine invoked, and
            // its result is stored in the cache.
            if (cacheResult == null) {
                cacheResult = this.engineInfo.scan(request);
                ResultStore.record(this.context, cacheResult, this.scanConfig.getOptions());
                if (this.cache != null) {
                    this.cache.store(cacheResult);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        // The duration covers the whole method, including hashing and cache lookups, not only the
        // engine call.
        cacheResult.setDuration(endTime - startTime);
        cacheResult.setTimestamp(endTime);
        return cacheResult;
    }

    Map getResultCache() {
        return this.resultCache;
    }

    int getThreadCount() {
        return this.threadCount;
    }

    void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    ScanEngine getEngineInfo() {
        return this.engineInfo;
    }

    void setEngineInfo(ScanEngine engineInfo) {
        this.engineInfo = engineInfo;
    }

    Context getContext() {
        return this.context;
    }

    ScanConfig getScanConfig() {
        return this.scanConfig;
    }

    void setScanConfig(ScanConfig scanConfig) {
        this.scanConfig = scanConfig;
    }

    void setUseFileFilter(boolean useFileFilter) {
        this.useFileFilter = useFileFilter;
    }

    AtomicBoolean getStopped() {
        return this.stopped;
    }

    AtomicBoolean getPaused() {
        return this.paused;
    }
}
