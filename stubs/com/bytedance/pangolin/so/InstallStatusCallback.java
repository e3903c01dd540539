// Stand-in for the pangolin mini-app SDK: how a .so download and install reports its progress.
package com.bytedance.pangolin.so;

public interface InstallStatusCallback {
    void onSuccess(int from);

    void onProgress(int step, int percent);

    void onFailed(int step, String message);
}
