/*
 * Receives the start, the progress, and either the check result or the update code of one task.
 */
package com.cyroza.engine.update;

import com.cyroza.engine.AVLCheckUpdate;

public interface ProgressTarget {
    void onStart();

    void onProgress(int level);

    void onCheckEnd(AVLCheckUpdate result);

    void onUpdateEnd(int code);
}
