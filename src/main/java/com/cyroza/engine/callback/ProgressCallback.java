/*
 * Receives progress as a fraction; fetch reports bytes read over length.
 */
package com.cyroza.engine.callback;

public interface ProgressCallback {
    void onProgress(float progress);
}
