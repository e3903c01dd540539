/*
 * A cache of scan results, looked up by request and filled by result.
 */
package com.cyroza.engine.scan.core.cache;

import com.cyroza.engine.scan.core.ScanRequest;
import com.cyroza.engine.scan.core.ScanResult;

public interface ResultCache {
    ScanResult lookup(ScanRequest request);

    void store(ScanResult result);
}
