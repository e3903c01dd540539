// Stand-in for the ByteDance mini-app host's logger: messages go to android.util.Log.
package com.tt.miniapphost;

import android.util.Log;

import java.util.Arrays;

public class AppBrandLogger {
    public static void d(String tag, Object... msgs) {
        Log.d(tag, join(msgs));
    }

    public static void i(String tag, Object... msgs) {
        Log.i(tag, join(msgs));
    }

    public static void e(String tag, Object... msgs) {
        Log.e(tag, join(msgs));
    }

    public static void eWithThrowable(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    public static void stacktrace(int priority, String tag, StackTraceElement[] trace) {
        Log.println(priority, tag, Arrays.toString(trace));
    }

    private static String join(Object[] msgs) {
        StringBuilder sb = new StringBuilder();
        for (Object m : msgs) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(m instanceof Throwable ? Log.getStackTraceString((Throwable) m) : String.valueOf(m));
        }
        return sb.toString();
    }
}
