/*
 * Keeps scan results in a concurrent map keyed by a version-prefixed hash, so store and lookup
 * from several scan threads need no extra locking. Results are copied in and out: lookup builds a
 * fresh ScanResult for the caller's request with only the verdict, threat name and timestamp, so
 * duration and hash type are not cached.
 */
package com.cyroza.engine.scan.core.cache;

import android.text.TextUtils;

import com.cyroza.engine.scan.core.ScanRequest;
import com.cyroza.engine.scan.core.ScanResult;
import com.cyroza.engine.scan.core.ScanVerdict;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Results by file hash, valid for one engine and signature-library version: entries stored under
 * other versions are not found. A WHITE verdict is kept as the threat name "White".
 */
public class ResultCacheAdapter implements ResultCache {
    private final Map<String, ScanResult> entries = new ConcurrentHashMap<>();
    private volatile String engineVersion = "";
    private volatile String sigLibVersion = "";

    public void setEngineVersion(String engineVersion) {
        this.engineVersion = engineVersion;
    }

    public void setSigLibVersion(String sigLibVersion) {
        this.sigLibVersion = sigLibVersion;
    }

    private String key(String hash) {
        // For engine 1.0, library 7 and hash ab12 the key is 1.0|7|ab12. Changing either version
        // makes earlier entries unreachable, though they stay in the map.
        return engineVersion + "|" + sigLibVersion + "|" + hash;
    }

    @Override
    public ScanResult lookup(ScanRequest request) {
        // Requests without a hash are never cached, which matches the check in store.
        if (TextUtils.isEmpty(request.getHash())) {
            return null;
        }
        ScanResult entry = entries.get(key(request.getHash()));
        if (entry == null) {
            return null;
        }
        ScanResult result = new ScanResult(request);
        result.setVerdict(entry.getVerdict());
        result.setThreatName(entry.getThreatName());
        result.setTimestamp(entry.getTimestamp());
        return result;
    }

    @Override
    public void store(ScanResult result) {
        if (TextUtils.isEmpty(result.getFileHash())) {
            return;
        }
        ScanResult entry = new ScanResult(result.getRequest());
        entry.setVerdict(result.getVerdict());
        entry.setThreatName(result.getVerdict() == ScanVerdict.WHITE && TextUtils.isEmpty(result.getThreatName()) ? "White" : result.getThreatName());
        // A zero timestamp counts as unset and is replaced by the time of storing.
        entry.setTimestamp(result.getTimestamp() != 0 ? result.getTimestamp() : System.currentTimeMillis());
        entries.put(key(result.getFileHash()), entry);
    }
}
