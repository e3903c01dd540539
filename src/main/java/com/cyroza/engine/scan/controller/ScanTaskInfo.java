package com.cyroza.engine.scan.controller;

import com.cyroza.engine.scan.core.ScanResult;

/** Receives the progress of a started scan. */
public interface ScanTaskInfo {
    void onStart();

    void onResult(ScanResult result);

    void onFinish(boolean stopped);
}
