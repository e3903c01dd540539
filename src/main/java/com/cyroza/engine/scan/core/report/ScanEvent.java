/*
 * An immutable pair of a file hash and a free-text detail.
 */
package com.cyroza.engine.scan.core.report;

public class ScanEvent {
    public final String hash;
    public final String detail;

    public ScanEvent(String hash, String detail) {
        this.hash = hash;
        this.detail = detail;
    }
}
