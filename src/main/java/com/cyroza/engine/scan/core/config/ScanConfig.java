/*
 * A scan policy plus two settings: caching is on by default, and the file size limit is 300 MiB,
 * that is 314,572,800 bytes.
 */
package com.cyroza.engine.scan.core.config;

public class ScanConfig extends ScanPolicy {
    private boolean cacheEnabled = true;
    private long maxFileSize = 300L * 1024 * 1024;

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }
}
