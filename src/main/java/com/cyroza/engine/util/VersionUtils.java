package com.cyroza.engine.util;

public final class VersionUtils {
    /** Compares dotted or plain numeric versions part by part; null or empty is the lowest. */
    public static int compare(String a, String b) {
        boolean noA = a == null || a.isEmpty(), noB = b == null || b.isEmpty();
        if (noA || noB) {
            return noA == noB ? 0 : (noA ? -1 : 1);
        }
        String[] pa = a.split("\\D+"), pb = b.split("\\D+");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length && !pa[i].isEmpty() ? Long.parseLong(pa[i]) : 0;
            long y = i < pb.length && !pb[i].isEmpty() ? Long.parseLong(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
