package com.cyroza.engine.scan.core.config;

import java.util.EnumSet;
import java.util.Set;

/** Which cached verdicts are scanned again; by default the ones that gave no answer. */
public class ScanPolicy {
    private final ScanOptions options = new ScanOptions();
    private final Set<PolicyLevel> rescan = EnumSet.of(PolicyLevel.GREY, PolicyLevel.FAILURE, PolicyLevel.TIMEOUT, PolicyLevel.UNKNOWN);

    public boolean allows(PolicyLevel level) {
        return rescan.contains(level);
    }

    public ScanOptions getOptions() {
        return options;
    }
}
