package com.cyroza.engine.util;

public final class ThreatNameParser {
    /** Drops the behaviour tags, e.g. "Trojan/Android.SmsPay.a[pay,prv]" gives "Trojan/Android.SmsPay.a". */
    public static String parse(String threat) {
        if (threat == null) {
            return null;
        }
        int tag = threat.indexOf('[');
        return (tag >= 0 ? threat.substring(0, tag) : threat).trim();
    }
}
