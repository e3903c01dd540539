/*
 * Sorts a list of requests into those answered from stored results and those sent together to the
 * controller's batch scanner, then reports the batch results. Each request is recorded and
 * announced through onRequest before its case is chosen. A timed-out hash gets TIMEOUT, and a
 * usable cached result is reported as it is. The remaining requests are either batched or answered
 * with DISABLE, depending on batch mode and the controller cache. The stop flag is checked between
 * steps. A stop while sorting discards the whole batch, and a stop while reporting ends the task
 * before the cost is added.
 */
package com.cyroza.engine.scan.controller;

import com.cyroza.engine.scan.core.ScanRequest;
import com.cyroza.engine.scan.core.ScanResult;
import com.cyroza.engine.scan.core.ScanVerdict;
import com.cyroza.engine.scan.core.record.ResultStore;
import com.cyroza.engine.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class CloudScanTask implements Runnable {
    /**
     * Optional map from hash to a preloaded result. When it is non-null it takes the place of the
     * controller cache for the first lookup.
     */
    public final HashMap cachedResults;
    public final List requests;
    public final CloudScanController engine;
    public final ScanResultListener listener;

    public CloudScanTask(CloudScanController engine, List requestList, HashMap hashMap, ScanResultListener listener) {
        this.engine = engine;
        this.requests = requestList;
        this.listener = listener;
        this.cachedResults = hashMap;
    }

    @Override
    public void run() {
        // When true, every request that needs a fresh scan goes straight into the batch, with no
        // check of the controller cache.
        boolean forceScan = CloudScanController.isBatchMode(this.engine);
        boolean useCache = CloudScanController.isUseCache(this.engine);
        List arrayList = new ArrayList<>();
        Iterator it = this.requests.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (CloudScanController.getStopped(this.engine).get()) {
                // Setting the list to null marks the stop, so the batch section below is skipped
                // entirely.
                arrayList = null;
                break;
            } else {
                ScanRequest request = (ScanRequest) it.next();
                ResultStore.record(CloudScanController.getContext(this.engine), request, this.engine.getOptions());
                this.listener.onRequest(request);
                if (CloudScanController.getTimeouts(this.engine).get(request.getHash()) != null) {
                    ScanResult scanResult = new ScanResult(request);
                    scanResult.setVerdict(ScanVerdict.TIMEOUT);
                    ResultStore.record(CloudScanController.getContext(this.engine), scanResult, CloudScanController.getScanConfig(this.engine).getOptions());
                    this.listener.onResult(scanResult);
                    Logger.info("CloudScanController", "cloud scan skip, for timeout");
                } else if (CloudScanController.getStopped(this.engine).get()) {
                    arrayList = null;
                    break;
                } else {
                    // The lookup order is the supplied map if there is one, else the controller
                    // cache, else null. When the map is given but lacks the hash, the cache is not
                    // consulted at this point.
                    ScanResult cachedResult = this.cachedResults != null ? (ScanResult) this.cachedResults.get(request.getHash()) : this.engine.cache != null ? this.engine.cache.lookup(request) : null;
                    // A cached result is reused only if caching is on, a result was found,
                    // needsRescan does not flag it and it has not expired. Any other case falls
                    // into the rescan branch.
                    if (!useCache || cachedResult == null || CloudScanController.needsRescan(this.engine, cachedResult) || CloudScanController.isExpired(cachedResult)) {
                        if (forceScan) {
                            arrayList.add(request);
                        } else {
                            // Outside batch mode, a request is batched only if the controller
                            // cache holds a stored result whose verdict is not MD5. With no stored
                            // result, or an MD5 one, a DISABLE result is reported without any
                            // scan.
                            ScanResult storedResult = this.engine.cache != null ? this.engine.cache.lookup(request) : null;
                            if (storedResult == null || storedResult.getVerdict() == ScanVerdict.MD5) {
                                ScanResult disabledResult = new ScanResult(request);
                                disabledResult.setVerdict(ScanVerdict.DISABLE);
                                ResultStore.record(CloudScanController.getContext(this.engine), disabledResult, CloudScanController.getScanConfig(this.engine).getOptions());
                                if (CloudScanController.getStopped(this.engine).get()) {
                                    arrayList = null;
                                    break;
                                } else {
                                    this.listener.onResult(disabledResult);
                                }
                            } else {
                                ResultStore.record(CloudScanController.getContext(this.engine), storedResult, CloudScanController.getScanConfig(this.engine).getOptions());
                                arrayList.add(request);
                            }
                        }
                    } else {
                        ResultStore.record(CloudScanController.getContext(this.engine), cachedResult, CloudScanController.getScanConfig(this.engine).getOptions());
                        if (CloudScanController.getStopped(this.engine).get()) {
                            arrayList = null;
                            break;
                        }
                        this.listener.onResult(cachedResult);
                    }
                }
            }
        }
        // Both a null list (stopped) and an empty list skip the batch call.
        if (arrayList != null && !arrayList.isEmpty()) {
            List scanBatch = CloudScanController.getBatchScanner(this.engine).scanBatch(arrayList);
            long currentTimeMillis = System.currentTimeMillis();
            // Each result is given the same share of the time since the controller's start time.
            // For example, 6000 ms over 3 results gives 2000 ms each.
            long averageDuration = (currentTimeMillis - CloudScanController.getStartTime(this.engine)) / ((long) scanBatch.size());
            long totalDuration = 0;
            Iterator iterator = scanBatch.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                ScanResult batchResult = (ScanResult) iterator.next();
                if (CloudScanController.getStopped(this.engine).get()) {
                    return;
                }
                // Every result in the batch gets the same timestamp and average duration before it
                // is recorded and cached.
                batchResult.setTimestamp(currentTimeMillis);
                batchResult.setDuration(averageDuration);
                ResultStore.record(CloudScanController.getContext(this.engine), batchResult, CloudScanController.getScanConfig(this.engine).getOptions());
                if (this.engine.cache != null) {
                    this.engine.cache.store(batchResult);
                }
                if (CloudScanController.getStopped(this.engine).get()) {
                    return;
                }
                this.listener.onResult(batchResult);
                // The sum equals averageDuration times the number of results reported. It is added
                // to the controller cost only when the loop completes, because an early return
                // skips addCost.
                totalDuration += batchResult.getDuration();
            }
            CloudScanController.addCost(this.engine, totalDuration);
        }
    }
}
