// Stand-in for the ByteDance mini-app host's time meter: the time since it was made.
package com.tt.miniapphost.util;

import android.os.SystemClock;

public class TimeMeter {
    private final long start = SystemClock.elapsedRealtime();

    public static TimeMeter newAndStart() {
        return new TimeMeter();
    }

    public long getMillisAfterStart() {
        return SystemClock.elapsedRealtime() - start;
    }
}
