/*
 * Combines a local and a cloud controller. scan() first asks the cloud controller's cache and
 * returns a usable cached verdict directly. Otherwise it scans locally and, on a full cache miss,
 * starts at most one background cloud pass at a time, guarded by the static cloudRunning flag and
 * the class lock. start runs a ScanLoopTask on a single-thread executor. init initializes both
 * sub-controllers and keeps the file source that the cloud launcher uses.
 */
package com.cyroza.engine.scan.controller;

import android.content.Context;

import com.cyroza.engine.context.AppContext;
import com.cyroza.engine.scan.core.ScanRequest;
import com.cyroza.engine.scan.core.ScanResult;
import com.cyroza.engine.scan.core.ScanVerdict;
import com.cyroza.engine.scan.core.config.PolicyLevel;
import com.cyroza.engine.scan.core.config.ScanOptions;
import com.cyroza.engine.scan.core.config.ScanPolicy;
import com.cyroza.engine.scan.core.report.ScanStats;
import com.cyroza.engine.scan.core.source.ScanDataSource;
import com.cyroza.engine.scan.core.source.ScanFileSource;
import com.cyroza.engine.scan.core.source.ScanFileSourceImpl;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ParallelScanController extends ScanController {
    // Set while a background cloud scan is running
    public static volatile boolean cloudRunning = false;
    public final Context context = getAppContext().getContext();
    public final Object lock = new Object();
    public ScanStats cacheStore;
    public ScanController cloudScanner;
    /**
     * Volatile and only replaced under lock, so start() and submitCloud() see the same executor.
     */
    public volatile ThreadPoolExecutor cloudExecutor;
    public ScanLoopTask cloudTask;
    public ScanFileSource listener;
    public ScanController localScanner;
    public int maxDelay;
    public int minDelay;
    public ScanPolicy scanConfig;

    public ParallelScanController(AppContext appContext) {
        super(appContext);
    }

    // Delegates to the single-argument constructor; the byte is ignored.
    public ParallelScanController(AppContext appContext, byte marker) {
        this(appContext);
    }

    boolean allowsAll() {
        return this.scanConfig.allows(PolicyLevel.ALL);
    }

    /**
     * ALL permits any rescan. Otherwise the verdict maps to its policy level; for example, a
     * cached WHITE is rescanned only if the policy allows WHITE. HASH_EXCEPTION is never
     * rescanned, and verdicts not listed always are.
     */
    boolean shouldRescan(ScanResult result) {
        if (allowsAll()) {
            return true;
        }
        ScanVerdict verdict = result.getVerdict();
        verdict.name();
        switch (verdict) {
            case BLACK:
                return this.scanConfig.allows(PolicyLevel.BLACK);
            case WHITE:
                return this.scanConfig.allows(PolicyLevel.WHITE);
            case GREY:
                return this.scanConfig.allows(PolicyLevel.GREY);
            case FAILURE:
                return this.scanConfig.allows(PolicyLevel.FAILURE);
            case TIMEOUT:
                return this.scanConfig.allows(PolicyLevel.TIMEOUT);
            case UNKNOWN:
                return this.scanConfig.allows(PolicyLevel.UNKNOWN);
            case HASH_EXCEPTION:
                return false;
            default:
                return true;
        }
    }

    /**
     * Always returns false. CloudScanLauncher calls it once a cloud pass returns.
     */
    static boolean clearCloudRunning() {
        cloudRunning = false;
        return false;
    }

    void shutdownCloudExecutor() {
        synchronized (this.lock) {
            // Requires an existing executor. Nulling it lets the next start() create a fresh one.
            this.cloudExecutor.shutdown();
            this.cloudExecutor = null;
        }
    }

    @Override
    public String getName() {
        return "parallel";
    }

    @Override
    public void track(ScanRequest request) {
        this.localScanner.track(request);
        this.cloudScanner.track(request);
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
        // This is the same minimum-duration padding as LocalScanController.scan. The delay is read
        // from the options, not from the minDelay field.
        long delay = (long) this.scanConfig.getOptions().getMinDelay();
        ScanResult result = scanWithCloud(request);
        long endTime = System.currentTimeMillis();
        if (delay == 0) {
            return result;
        }
        if (endTime - startTime < delay) {
            try {
                Thread.sleep(delay - (endTime - startTime));
            } catch (InterruptedException e) {
            }
        }
        return result;
    }

    @Override
    public void stop() {
        // Only the loop task is asked to stop; the sub-controllers are not stopped here. start()
        // must have run first.
        this.cloudTask.requestStop();
    }

    @Override
    public void reset() {
        this.cloudTask = null;
    }

    @Override
    public void start(ScanDataSource source, ScanTaskInfo manager) {
        synchronized (this.lock) {
            // The executor is recreated when it is missing or shut down. It has one thread and an
            // unbounded queue, so loop tasks from repeated start() calls run one after another.
            if (this.cloudExecutor == null || this.cloudExecutor.isShutdown()) {
                this.cloudExecutor = new ThreadPoolExecutor(1, 1, 500L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>());
            }
        }
        this.cloudTask = new ScanLoopTask(this, manager, source);
        submitCloud(this.cloudTask);
    }

    @Override
    public boolean isRunning() {
        if (this.cloudTask == null) {
            return false;
        }
        // With no loop task this returns false. Otherwise it is running while the loop task is
        // unfinished or either sub-controller is running.
        return !this.cloudTask.isFinished() || this.localScanner.isRunning() || this.cloudScanner.isRunning();
    }

    @Override
    public boolean init(ScanFileSource source) {
        // Both init calls run before the check, so the cloud controller is initialized even when
        // the local one fails.
        boolean localReady = this.localScanner.init(source);
        boolean cloudReady = this.cloudScanner.init(source);
        this.listener = source;
        if (localReady && cloudReady) {
            return true;
        }
        return false;
    }

    ScanStats getCacheStore() {
        return this.cacheStore;
    }

    void setCacheStore(ScanStats cacheStore) {
        this.cacheStore = cacheStore;
    }

    ScanController getLocalScanner() {
        return this.localScanner;
    }

    void setLocalScanner(ScanController localScanner) {
        this.localScanner = localScanner;
    }

    ScanController getCloudScanner() {
        return this.cloudScanner;
    }

    void setCloudScanner(ScanController cloudScanner) {
        this.cloudScanner = cloudScanner;
    }

    ScanPolicy getScanConfig() {
        return this.scanConfig;
    }

    void setScanConfig(ScanPolicy scanConfig) {
        this.scanConfig = scanConfig;
    }

    int getMinDelay() {
        return this.minDelay;
    }

    void setMinDelay(int minDelay) {
        this.minDelay = minDelay;
    }

    int getMaxDelay() {
        return this.maxDelay;
    }

    void setMaxDelay(int maxDelay) {
        this.maxDelay = maxDelay;
    }

    Context getContext() {
        return this.context;
    }

    /**
     * Whichever sub-controller is a CloudScanController acts as the cloud side, and the other is
     * cast to LocalScanController. This needs exactly one of each.
     */
    private ScanResult scanWithCloud(ScanRequest request) {
        ScanController scanController = this.cloudScanner;
        LocalScanController localScanController;
        if (scanController instanceof CloudScanController) {
            localScanController = (LocalScanController) this.localScanner;
        } else {
            localScanController = (LocalScanController) scanController;
            scanController = this.localScanner;
        }
        CloudScanController scanner = (CloudScanController) scanController;
        ScanResult lookup = scanner.lookupCache(request);
        // A cached result is returned only if it exists, is not UNKNOWN and shouldRescan rejects
        // it. For example, a cached BLACK under a policy that does not allow BLACK is returned as
        // it is.
        if (lookup == null || lookup.getVerdict() == ScanVerdict.UNKNOWN || shouldRescan(lookup)) {
            new StringBuilder("cannot get cloud cache: ").append(request.getPath()).append(" : ").append(cloudRunning);
            // A background cloud pass is started only on a full miss, not for UNKNOWN or rescan
            // cases.
            if (lookup == null) {
                // The class lock together with the static flag allows one launcher at a time
                // across all instances. The launcher clears the flag when its pass ends.
                synchronized (ParallelScanController.class) {
                    if (!cloudRunning) {
                        cloudRunning = true;
                        new StringBuilder("start cloud scan : ").append(cloudRunning);
                        // A cloud request uses the source kept by init; if that is null, the
                        // launcher builds its own. Any other request gets a source limited to its
                        // own path.
                        new Thread(request.isCloud() ? new CloudScanLauncher(scanner, this.listener) : new CloudScanLauncher(scanner, new ScanFileSourceImpl(request.getPath()))).start();
                    }
                }
            }
            // The local result is returned at once, without waiting for the cloud thread.
            ScanResult scanLocal = localScanController.scanLocal(request);
            new StringBuilder("local scan finish: ").append(request.getPath());
            return scanLocal;
        }
        request.getPath();
        lookup.getVerdict();
        return lookup;
    }

    private boolean submitCloud(Runnable task) {
        synchronized (this.lock) {
            if (this.cloudExecutor == null) {
                // Returns false when there is no executor. start() always creates one first, so
                // its own call succeeds.
                return false;
            }
            this.cloudExecutor.execute(task);
            return true;
        }
    }
}
