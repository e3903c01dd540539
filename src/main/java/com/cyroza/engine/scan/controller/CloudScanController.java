/*
 * Cloud half of the scan pipeline. Requests from a source get a hash filled in if missing, are
 * collected into one list and handed to a CloudScanTask that runs on the calling thread. scanBatch
 * sends a list of hashes to the server in one POST and turns each answer into a verdict. scan
 * wraps one request in a one-item source, start runs the same path on a new thread and reports to
 * a ScanTaskInfo, and stop only sets a flag. lookupCache returns null while no cache is set, and
 * init sets one only when caching is enabled.
 */
package com.cyroza.engine.scan.controller;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.engine.context.AppContext;
import com.cyroza.engine.scan.core.ScanRequest;
import com.cyroza.engine.scan.core.ScanResult;
import com.cyroza.engine.scan.core.ScanVerdict;
import com.cyroza.engine.scan.core.cache.ResultCacheBuilder;
import com.cyroza.engine.scan.core.config.PolicyLevel;
import com.cyroza.engine.scan.core.config.ScanConfig;
import com.cyroza.engine.scan.core.config.ScanOptions;
import com.cyroza.engine.scan.core.source.ScanDataFinder;
import com.cyroza.engine.scan.core.source.ScanDataSource;
import com.cyroza.engine.scan.core.source.ScanFileSource;
import com.cyroza.engine.util.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Looks hashes up on the cloud server: POST {serverUrl}/cloud with one MD5 a line; the answer
 * holds one "md5 TAB threat" line per known file, where the threat "White" marks a known clean
 * file. Hashes the server does not list are UNKNOWN; a failed request gives FAILURE.
 */
public final class CloudScanController extends ScanController {
    /**
     * 24 h in milliseconds (86,400,000); isExpired treats older results as stale.
     */
    static final long EXPIRY_MILLIS = 24 * 60 * 60 * 1000L;
    /**
     * Field initialisers run after super(appContext) returns, so getAppContext() is called here
     * only once the base constructor is done.
     */
    public final Context context = getAppContext().getContext();
    public final ScanConfig scanConfig;
    public final String serverUrl;
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    /**
     * Requests passed to track, keyed by hash; a later request with the same hash replaces the
     * earlier one, and reset empties the map.
     */
    public final Map timeouts = Collections.synchronizedMap(new HashMap());
    public volatile boolean running;
    /**
     * Starts true and nothing in this class changes it.
     */
    public boolean batchMode = true;
    public long startTime;
    public long cost;

    public CloudScanController(AppContext appContext, ScanConfig scanConfig, String serverUrl) {
        super(appContext);
        this.scanConfig = scanConfig;
        this.serverUrl = serverUrl;
    }

    static boolean isBatchMode(CloudScanController engine) {
        return engine.batchMode;
    }

    static boolean isUseCache(CloudScanController engine) {
        return engine.scanConfig.isCacheEnabled();
    }

    static AtomicBoolean getStopped(CloudScanController engine) {
        return engine.stopped;
    }

    static Context getContext(CloudScanController engine) {
        return engine.context;
    }

    static Map getTimeouts(CloudScanController engine) {
        return engine.timeouts;
    }

    static ScanConfig getScanConfig(CloudScanController engine) {
        return engine.scanConfig;
    }

    /**
     * True when the policy allows ALL or the level named like the verdict, e.g. BLACK checks
     * PolicyLevel.BLACK; valueOf throws IllegalArgumentException for a verdict name PolicyLevel
     * lacks.
     */
    static boolean needsRescan(CloudScanController engine, ScanResult result) {
        return engine.scanConfig.allows(PolicyLevel.ALL) || engine.scanConfig.allows(PolicyLevel.valueOf(result.getVerdict().name()));
    }

    /**
     * Example: a result stamped 25 h ago is 90,000,000 ms old, above the limit, so it is expired;
     * exactly 24 h is not.
     */
    static boolean isExpired(ScanResult result) {
        return System.currentTimeMillis() - result.getTimestamp() > EXPIRY_MILLIS;
    }

    static CloudScanController getBatchScanner(CloudScanController engine) {
        return engine;
    }

    static long getStartTime(CloudScanController engine) {
        return engine.startTime;
    }

    /**
     * Static synchronized, so the lock is the class and concurrent callers add their costs without
     * losing updates.
     */
    static synchronized void addCost(CloudScanController engine, long cost) {
        engine.cost += cost;
    }

    public ScanResult lookupCache(ScanRequest request) {
        // Fills in a missing hash on the request itself before the look-up, so later steps see it
        // too.
        if (TextUtils.isEmpty(request.getHash())) {
            request.setHash(ScanRequest.computeHash(request.getPath()));
        }
        // Null when cache is unset.
        return cache != null ? cache.lookup(request) : null;
    }

    /** Reads the whole source, then looks all its files up in one batch. */
    public void cloudScan(ScanDataSource source) {
        cloudScan(source, new ScanResultListener() {
            @Override
            public void onRequest(ScanRequest request) {
            }

            @Override
            public void onResult(ScanResult result) {
            }
        });
    }

    void cloudScan(ScanDataSource source, ScanResultListener listener) {
        List<ScanRequest> requests = new ArrayList<>();
        // The list is taken as it stands once read returns.
        source.read(new ScanDataFinder() {
            @Override
            public void setTotal(int total) {
            }

            @Override
            public boolean accept(ScanRequest request) {
                if (TextUtils.isEmpty(request.getHash())) {
                    request.setHash(ScanRequest.computeHash(request.getPath()));
                }
                // Accepts every request; hashes are computed here, one file at a time, before the
                // batch starts.
                return requests.add(request);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onProgress(int progress) {
            }
        });
        running = true;
        // Cleared on each run, so a stop issued before this point is forgotten.
        stopped.set(false);
        startTime = System.currentTimeMillis();
        try {
            // Runs on the calling thread; running goes false in finally even if the task throws.
            new CloudScanTask(this, requests, null, listener).run();
        } finally {
            running = false;
        }
    }

    public List<ScanResult> scanBatch(List<ScanRequest> requests) {
        Map<String, String> known = new HashMap<>();
        boolean failed = false;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(serverUrl + "/cloud").openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // setDoOutput switches the method from GET to POST.
            conn.setDoOutput(true);
            StringBuilder body = new StringBuilder();
            // Two hashes give two lines, each ending in a newline.
            for (ScanRequest request : requests) {
                body.append(request.getHash()).append('\n');
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for an error status, so a 4xx or 5xx answer marks the whole
            // batch as failed.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines with fewer than two tab-separated fields are ignored; keys are
                    // lower-cased so the hash case need not match.
                    String[] f = line.split("\t");
                    if (f.length >= 2) {
                        known.put(f[0].toLowerCase(), f[1]);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("CloudScanController", "cloud scan failed", e);
            // One failure fails every request in the batch; entries already read are not used.
            failed = true;
        } finally {
            if (conn != null) {
                // The error stream is closed before disconnect when the server sent one.
                InputStream err = conn.getErrorStream();
                if (err != null) {
                    try {
                        err.close();
                    } catch (Exception ignored) {
                    }
                }
                conn.disconnect();
            }
        }
        List<ScanResult> results = new ArrayList<>();
        // One result per request, in request order; a null hash finds no entry and becomes
        // UNKNOWN.
        for (ScanRequest request : requests) {
            ScanResult result = new ScanResult(request);
            String threat = request.getHash() != null ? known.get(request.getHash().toLowerCase()) : null;
            if (failed) {
                result.setVerdict(ScanVerdict.FAILURE);
            } else if (threat == null) {
                result.setVerdict(ScanVerdict.UNKNOWN);
            } else if (threat.startsWith("White")) {
                result.setVerdict(ScanVerdict.WHITE);
            } else {
                result.setVerdict(ScanVerdict.BLACK);
                result.setThreatName(threat);
            }
            results.add(result);
        }
        return results;
    }

    @Override
    public String getName() {
        return "cloud";
    }

    @Override
    public void track(ScanRequest request) {
        timeouts.put(request.getHash(), request);
    }

    @Override
    public ScanOptions getOptions() {
        return scanConfig.getOptions();
    }

    @Override
    public ScanResult scan(ScanRequest request) {
        ScanResult[] out = new ScanResult[1];
        // A one-request source built as a lambda; cloudScan runs the task on this thread, so
        // out[0] is read after it returns and stays null if no result was delivered.
        cloudScan(finder -> {
            finder.setTotal(1);
            finder.accept(request);
            finder.onFinished();
        }, new ScanResultListener() {
            @Override
            public void onRequest(ScanRequest r) {
            }

            @Override
            public void onResult(ScanResult result) {
                out[0] = result;
            }
        });
        return out[0];
    }

    @Override
    public void stop() {
        stopped.set(true);
    }

    @Override
    public void start(ScanDataSource source, ScanTaskInfo manager) {
        // Runs on a new thread; onFinish gets true when stop was called during the run.
        new Thread(() -> {
            manager.onStart();
            cloudScan(source, new ScanResultListener() {
                @Override
                public void onRequest(ScanRequest request) {
                }

                @Override
                public void onResult(ScanResult result) {
                    manager.onResult(result);
                }
            });
            manager.onFinish(stopped.get());
        }).start();
    }

    @Override
    public void reset() {
        timeouts.clear();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean init(ScanFileSource source) {
        // The cache is built only when the config enables it; the source is ignored and the result
        // is always true.
        if (scanConfig.isCacheEnabled()) {
            cache = new ResultCacheBuilder(context).build();
        }
        return true;
    }
}
