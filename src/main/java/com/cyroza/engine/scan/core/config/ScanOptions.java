/*
 * Holds one tunable, minDelay, which defaults to zero.
 */
package com.cyroza.engine.scan.core.config;

public class ScanOptions {
    private int minDelay;

    public int getMinDelay() {
        return minDelay;
    }

    public void setMinDelay(int minDelay) {
        this.minDelay = minDelay;
    }
}
