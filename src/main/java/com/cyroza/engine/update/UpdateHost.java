package com.cyroza.engine.update;

import com.cyroza.engine.AVLCheckUpdate;
import com.cyroza.engine.callback.ProgressCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/** The engine side of an update: availability, the check and the download-and-install. */
public interface UpdateHost {
    boolean isAvailable();

    boolean isAllowed();

    void onTaskStarted();

    AVLCheckUpdate check(ProgressCallback progress);

    /** Returns 0 when the new library is installed, a negative code otherwise. */
    int download(ProgressCallback progress, AtomicBoolean cancelled);
}
