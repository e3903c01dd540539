/*
 * Pushes scan requests into a ScanDataFinder when read is called.
 */
package com.cyroza.engine.scan.core.source;

public interface ScanDataSource {
    void read(ScanDataFinder finder);
}
