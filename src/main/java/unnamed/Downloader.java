/*
 * Static-singleton facade over the download system. Setup goes through getInstance or
 * init/initWith, which pass context and configuration to DownloadCore. Most instance methods
 * forward straight to DownloadManager.getInstance() or DownloadCore, and the only state kept on
 * the instance itself is downloadDir.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.util.List;

public class Downloader {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    public volatile static Downloader instance;

    public Downloader() {
    }

    public Downloader(DownloadConfig config) {
        // Applies the configuration to DownloadCore as soon as the object is built.
        DownloadCore.applyConfig(config);
    }


    public static DownloadConfigBuilder newConfigBuilder(Context context) {
        // Ensures the singleton, and so DownloadCore's context, exists before a builder is handed
        // out.
        getInstance(context);
        return new DownloadConfigBuilder();
    }

    /**
     * The context is only used when the first instance is created; later callers' contexts are
     * ignored.
     */
    public static Downloader getInstance(Context context) {
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null) {
                    DownloadCore.setContext(context);
                    instance = new Downloader();
                }
            }
        }
        return instance;
    }

    public static synchronized void init(DownloadConfig config) {
        initWith(config, false);
    }

    /**
     * A null config does nothing. Without an instance, the config builds one. Otherwise, the
     * config is applied when DownloadCore is not yet initialized, or reapplied only when isForce
     * is true.
     */
    public static synchronized void initWith(DownloadConfig config, boolean isForce) {
        if (config == null) {
            return;
        }
        if (instance == null) {
            instance = config.createDownloader();
        } else {
            if (!DownloadCore.isInitialized()) {
                DownloadCore.applyConfig(config);
            } else if (isForce) {
                DownloadCore.reapplyConfig(config);
            }
        }
    }



    /**
     * Stays null until setDownloadDir gets a non-empty path.
     */
    public String downloadDir;

    public void pauseTasks(List<String> taskManagerCancelIds) {
        DownloadManager.getInstance().pauseTasks(taskManagerCancelIds);
    }

    public void resumeTasks(List<String> taskManagerCancelIds) {
        DownloadManager.getInstance().resumeTasks(taskManagerCancelIds);
    }

    public void setMaxTaskCount(int maxTaskCount) {
        DownloadManager.getInstance().setMaxTaskCount(maxTaskCount);
    }

    public void setDownloadDir(String downloadDir) {
        // A null or empty path is ignored, and the previous directory is kept.
        if (!TextUtils.isEmpty(downloadDir)) {
            this.downloadDir = downloadDir;
        }
    }

    @Deprecated
    public void addDownloadListener(int id, DownloadListener2 downloadListener) {
        if (downloadListener == null) {
            return;
        }
        DownloadManager.getInstance().addDownloadListener(id, downloadListener,
                com.ss.android.socialbase.downloader.constants.g.MAIN, true);
    }

    @Deprecated
    public void addDownloadListenerEx(int id, DownloadListener2 downloadListener, boolean z) {
        if (downloadListener == null) {
            return;
        }
        DownloadManager.getInstance().addDownloadListenerEx(id, downloadListener,
                com.ss.android.socialbase.downloader.constants.g.MAIN, true, z);
    }

    public void setDownloadInterceptor(DownloadInterceptor downloadInterceptor) {
        DownloadCore.setDownloadInterceptor(downloadInterceptor);
    }

    public boolean isRunning(int downloadId) {
        return DownloadManager.getInstance().isRunning(downloadId);
    }

    public void pauseTask(int downloadId) {
        // A plain pause always passes true for onlyNotify.
        pauseTaskEx(downloadId, true);
    }

    public void pauseTaskEx(int downloadId, boolean onlyNotify) {
        DownloadManager.getInstance().pause(downloadId, onlyNotify);
    }

    public void cancelTask(int downloadId) {
        DownloadManager.getInstance().cancel(downloadId, true);
    }

    public TaskDetail getTaskDetail(int downloadId) {
        return DownloadManager.getInstance().getTaskDetail(downloadId);
    }

    public DownloadInfo getDownloadInfo(int downloadId) {
        return DownloadManager.getInstance().getDownloadInfo(downloadId);
    }

    public DownloadInfo getDownloadInfoByUrlAndPath(String url, String savePath) {
        return DownloadManager.getInstance().getDownloadInfoByUrlAndPath(url, savePath);
    }

    public List<DownloadInfo> getDownloadInfosByUrl(String url) {
        return DownloadManager.getInstance().getDownloadInfosByUrl(url);
    }

    public DownloadProgress getDownloadProgress(int downloadId) {
        return DownloadManager.getInstance().getDownloadProgress(downloadId);
    }

    public List<DownloadInfo> getDownloadInfosByName(String name) {
        return DownloadManager.getInstance().getDownloadInfosByName(name);
    }

    /**
     * Returns null only when no directory is set. A plain file at that path is deleted and
     * recreated as a directory.
     */
    public File getDownloadDirFile() {
        if (TextUtils.isEmpty(downloadDir)) {
            return null;
        }
        File root = null;
        try {
            root = new File(downloadDir);
            if (!root.exists()) {
                root.mkdirs();
            } else if (!root.isDirectory()) {
                root.delete();
                root.mkdirs();
            }
        } catch (Throwable e) {
            // 目录创建失败时仍返回该路径
        }
        return root;
    }


    public DownloadInterceptor getDownloadHandler() {
        return DownloadCore.getDownloadInterceptor();
    }

    public int getDownloadStatus(int downloadId) {
        return DownloadManager.getInstance().getDownloadStatus(downloadId);
    }

    public List<DownloadInfo> getAllDownloadInfos(String name) {
        return DownloadManager.getInstance().getAllDownloadInfos(name);
    }

    public List<DownloadInfo> getSuccessInfos(String name) {
        return DownloadManager.getInstance().getSuccessInfos(name);
    }

    public boolean isComplete(int downloadId) {
        return DownloadManager.getInstance().getTaskState(downloadId).isComplete();
    }

    public boolean removeDownloadInfo(DownloadInfo info) {
        return DownloadManager.getInstance().removeDownloadInfo(info);
    }

    public boolean isDownloadInProgress(int downloadId) {
        // When FlagChecker reports this flag enabled, the in-progress query runs under this
        // instance's lock. Otherwise it runs without it.
        if (FlagChecker.isEnabled(4194304)) {
            synchronized (this) {
                return DownloadManager.getInstance().isDownloadInProgress(downloadId);
            }
        }
        return DownloadManager.getInstance().isDownloadInProgress(downloadId);
    }

    public void removeTask(int downloadId) {
        DownloadManager.getInstance().removeTask(downloadId);
    }

    public void clearAll() {
        DownloadManager.getInstance().clearAll();
    }

    public void registerNotifyListener(NotifyListener notifyListener) {
        DownloadManager.getInstance().registerNotifyListener(notifyListener);
    }

    @Deprecated
    public void restartTask(int id) {
        DownloadManager.getInstance().restart(id, null,
                com.ss.android.socialbase.downloader.constants.g.MAIN, true);
    }

    public void deleteTask(int id) {
        DownloadManager.getInstance().deleteTask(id);
    }
}
