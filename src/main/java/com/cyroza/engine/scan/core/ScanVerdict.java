/*
 * The outcome of scanning one file; ScanResult starts at UNKNOWN.
 */
package com.cyroza.engine.scan.core;

public enum ScanVerdict {
    BLACK, WHITE, GREY, FAILURE, TIMEOUT, UNKNOWN, HASH_EXCEPTION, DISABLE, MD5
}
