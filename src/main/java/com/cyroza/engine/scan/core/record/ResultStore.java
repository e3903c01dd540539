/*
 * Each overload writes one info line under the tag ResultStore. String.valueOf makes a null item
 * log as null, and a request is logged through its toString of path, package and hash.
 */
package com.cyroza.engine.scan.core.record;

import android.content.Context;

import com.cyroza.engine.scan.core.ScanRequest;
import com.cyroza.engine.scan.core.config.ScanOptions;
import com.cyroza.engine.util.Logger;

/** The scan log: each request and result passing through the controllers. */
public final class ResultStore {
    public static void record(Context context, Object item, ScanOptions options) {
        Logger.info("ResultStore", String.valueOf(item));
    }

    public static void record(Context context, ScanRequest request) {
        Logger.info("ResultStore", "request " + request);
    }
}
