/*
 * Callbacks reporting a frame-based job's setup, progress, output file, result and end, most
 * marked to run on a worker thread.
 */
package unnamed;

import androidx.annotation.WorkerThread;

import java.io.File;

public interface WorkListener {

    @WorkerThread
    void prepare();

    void onFileReady(File file, boolean success);

    void onProgress(int frameIndex, long presentationTimeUs);

    @WorkerThread
    void onResult(String error, String compressedFilePath);

    @WorkerThread
    void finish();
}
