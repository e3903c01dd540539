/*
 * A callback pair: one call for each request seen and one for each result produced.
 */
package com.cyroza.engine.scan.controller;

import com.cyroza.engine.scan.core.ScanRequest;
import com.cyroza.engine.scan.core.ScanResult;

public interface ScanResultListener {
    void onRequest(ScanRequest request);

    void onResult(ScanResult result);
}
