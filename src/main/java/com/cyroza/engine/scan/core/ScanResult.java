/*
 * Holds the verdict, threat name, timing and hash type for one ScanRequest, all filled in by
 * setters after construction. The verdict starts as UNKNOWN, and the timestamp and duration start
 * at zero.
 */
package com.cyroza.engine.scan.core;

public class ScanResult {
    private final ScanRequest request;
    private ScanVerdict verdict = ScanVerdict.UNKNOWN;
    private String threatName;
    private String hashType;
    private long duration;
    private long timestamp;

    public ScanResult(ScanRequest request) {
        this.request = request;
    }

    public ScanRequest getRequest() {
        return request;
    }

    public ScanVerdict getVerdict() {
        return verdict;
    }

    public void setVerdict(ScanVerdict verdict) {
        this.verdict = verdict;
    }

    public String getThreatName() {
        return threatName;
    }

    public void setThreatName(String threatName) {
        this.threatName = threatName;
    }

    /**
     * Not a stored copy: each call reads the request's hash, so it follows later setHash calls and
     * is null until one is made.
     */
    public String getFileHash() {
        return request.getHash();
    }

    public void setHashType(String hashType) {
        this.hashType = hashType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return request + " " + verdict + (threatName != null ? " " + threatName : "");
    }
}
