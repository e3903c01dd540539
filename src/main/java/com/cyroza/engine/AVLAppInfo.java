/*
 * Immutable result of one app scan, built by AVLEngine.scan: package name, danger level, and a
 * threat name that scan fills in only for a BLACK verdict.
 */
package com.cyroza.engine;

/** An app's verdict: danger level 1 for a signature match, 0 otherwise. */
public class AVLAppInfo {
    private final String packageName;
    private final int dangerLevel;
    private final String virusName;

    public AVLAppInfo(String packageName, int dangerLevel, String virusName) {
        this.packageName = packageName;
        this.dangerLevel = dangerLevel;
        this.virusName = virusName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getDangerLevel() {
        return dangerLevel;
    }

    public String getVirusName() {
        return virusName;
    }
}
