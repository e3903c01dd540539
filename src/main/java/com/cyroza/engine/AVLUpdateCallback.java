/*
 * Receives library download start, progress and result on the main thread.
 */
package com.cyroza.engine;

public interface AVLUpdateCallback {
    void updateStart();

    void updateProgress(int percent);

    void updateEnd(int result);
}
