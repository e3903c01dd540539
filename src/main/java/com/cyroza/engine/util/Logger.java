/*
 * Thin wrappers over android.util.Log. The format overload applies String.format first, and the
 * one-argument error logs under the tag AVLEngine.
 */
package com.cyroza.engine.util;

import android.util.Log;

public final class Logger {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String format, Object[] args) {
        Log.i(tag, String.format(format, args));
    }

    public static void error(String msg) {
        Log.e("AVLEngine", msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
