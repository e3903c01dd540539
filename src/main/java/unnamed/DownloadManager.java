/*
 * Keeps download records by id in insertion order and runs each started record as a FutureTask on
 * a pool of three threads. Each task streams the HTTP response into the record's target file and
 * resumes with a Range header from the file's current length. The running map links an id to the
 * task that owns it, and run checks that ownership at each step. A pause, cancel or restart that
 * removes or replaces the entry therefore stops the old task from writing to the record or
 * reporting on it. Each status change goes first to that id's listeners, then to the global notify
 * listeners.
 */
package unnamed;

import com.ss.android.socialbase.downloader.constants.g;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The download engine: keeps the download records, runs them over OkHttp into their files (resuming
 * from the bytes already written with a Range request), and reports each status change.
 */
public class DownloadManager implements DownloadHandler {
    private static final DownloadManager INSTANCE = new DownloadManager();
    /**
     * Guarded by this object's lock. Insertion order decides the order of the lists that the query
     * methods return.
     */
    private final Map<Integer, DownloadInfo> infos = new LinkedHashMap<>();
    /**
     * Guarded by its own lock. Each list is copy-on-write, so notifyChanged can loop over it
     * without holding the lock.
     */
    private final Map<Integer, List<DownloadListener2>> listeners = new HashMap<>();
    private final List<NotifyListener> notifyListeners = new CopyOnWriteArrayList<>();
    /**
     * Maps an id to the task that owns it. An entry means the download is queued or running.
     */
    private final Map<Integer, Future<?>> running = new ConcurrentHashMap<>();
    /**
     * Lets a worker find its own Future inside run, for the ownership checks.
     */
    private final ThreadLocal<Future<?>> current = new ThreadLocal<>();
    /**
     * Three core and three maximum threads with an unbounded queue, so extra downloads wait in the
     * queue instead of starting new threads.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Keeps a download record (the SDK's task builder, not among these files, hands them in). */
    public synchronized int add(DownloadInfo info) {
        infos.put(info.getId(), info);
        return info.getId();
    }

    public synchronized void setMaxTaskCount(int count) {
        // Counts of zero or less are ignored. Raising the maximum first keeps the core size from
        // passing it; for example, going from 3 to 5 sets the maximum to 5, then the core to 5.
        if (count <= 0) return;
        if (count > executor.getMaximumPoolSize()) executor.setMaximumPoolSize(count);
        executor.setCorePoolSize(count);
        executor.setMaximumPoolSize(count);
    }

    public void pauseTasks(List<String> ids) {
        // Ids come as decimal strings. A non-number throws NumberFormatException and ends the loop
        // at that id.
        for (String id : ids) pause(Integer.parseInt(id), false);
    }

    public void resumeTasks(List<String> ids) {
        // An unknown id gives null, which start ignores.
        for (String id : ids) start(getDownloadInfo(Integer.parseInt(id)));
    }

    public void addDownloadListener(int id, DownloadListener2 listener, g type, boolean add) {
        synchronized (listeners) {
            List<DownloadListener2> list = listeners.get(id);
            if (list == null) listeners.put(id, list = new CopyOnWriteArrayList<>());
            // With add true, a listener already in the list is not added twice. With add false,
            // the possibly empty list stays mapped.
            if (add) { if (!list.contains(listener)) list.add(listener); } else list.remove(listener);
        }
    }

    public void addDownloadListenerEx(int id, DownloadListener2 listener, g type, boolean add, boolean notifyNow) {
        addDownloadListener(id, listener, type, add);
        DownloadInfo info = getDownloadInfo(id);
        // Lets a new listener see the current state at once.
        if (notifyNow && info != null) listener.onDownloadChanged(info, this);
    }

    public void registerNotifyListener(NotifyListener listener) {
        if (listener != null) notifyListeners.add(listener);
    }

    public void restart(int id, DownloadListener2 listener, g type, boolean add) {
        DownloadInfo info = getDownloadInfo(id);
        if (info == null) return;
        if (listener != null) addDownloadListener(id, listener, type, add);
        // Pausing first takes ownership away from the old task before the file is deleted. Then
        // start begins again from zero, because no bytes remain on disk.
        pause(id, false);
        info.getTargetFile().delete();
        info.curBytes = 0;
        start(info);
    }

    public void pause(int id, boolean onlyNotify) {
        DownloadInfo info = getDownloadInfo(id);
        Future<?> task = running.remove(id);
        // Only a download with a live task is paused; otherwise the record's status is left as it
        // is.
        if (info == null || task == null) return;
        // cancel(false) does not interrupt the thread. The worker notices the missing entry in its
        // copy loop and stops writing.
        task.cancel(false);
        info.status = DownloadInfo.STATUS_PAUSED;
        notifyChanged(info);
    }

    public void cancel(int id, boolean deleteFile) {
        DownloadInfo info = getDownloadInfo(id);
        if (info == null) return;
        Future<?> task = running.remove(id);
        if (task != null) task.cancel(false);
        info.status = DownloadInfo.STATUS_CANCELED;
        // With deleteFile, progress is also reset so the next start begins from zero.
        if (deleteFile) { info.getTargetFile().delete(); info.curBytes = 0; }
        notifyChanged(info);
    }

    public boolean isRunning(int id) {
        return running.containsKey(id);
    }

    public boolean isDownloadInProgress(int id) {
        int status = getDownloadStatus(id);
        // && binds tighter than ||: RUNNING always counts, and WAITING counts only while a task
        // still holds the id.
        return status == DownloadInfo.STATUS_RUNNING || status == DownloadInfo.STATUS_WAITING && isRunning(id);
    }

    public synchronized DownloadInfo getDownloadInfo(int id) {
        return infos.get(id);
    }

    public DownloadInfo getTaskState(int id) {
        return getDownloadInfo(id);
    }

    public TaskDetail getTaskDetail(int id) {
        DownloadInfo info = getDownloadInfo(id);
        return info == null ? null : new TaskDetail(info, isRunning(id));
    }

    public DownloadProgress getDownloadProgress(int id) {
        DownloadInfo info = getDownloadInfo(id);
        return info == null ? null : new DownloadProgress(info.curBytes, info.totalBytes);
    }

    public int getDownloadStatus(int id) {
        DownloadInfo info = getDownloadInfo(id);
        // An unknown id gives 0.
        return info == null ? 0 : info.status;
    }

    public synchronized DownloadInfo getDownloadInfoByUrlAndPath(String url, String savePath) {
        for (DownloadInfo info : infos.values()) if (info.url.equals(url) && info.savePath.equals(savePath)) return info;
        return null;
    }

    public synchronized List<DownloadInfo> getDownloadInfosByUrl(String url) {
        List<DownloadInfo> out = new ArrayList<>();
        for (DownloadInfo info : infos.values()) if (info.url.equals(url)) out.add(info);
        return out;
    }

    public synchronized List<DownloadInfo> getDownloadInfosByName(String name) {
        List<DownloadInfo> out = new ArrayList<>();
        for (DownloadInfo info : infos.values()) if (info.name.equals(name)) out.add(info);
        return out;
    }

    /** The records of one MIME type (all with null). */
    public synchronized List<DownloadInfo> getAllDownloadInfos(String mimeType) {
        List<DownloadInfo> out = new ArrayList<>();
        for (DownloadInfo info : infos.values()) if (mimeType == null || mimeType.equals(info.mimeType)) out.add(info);
        return out;
    }

    public List<DownloadInfo> getSuccessInfos(String mimeType) {
        List<DownloadInfo> out = getAllDownloadInfos(mimeType);
        // Walks backwards so that removing by index skips no entries.
        for (int i = out.size() - 1; i >= 0; i--) if (!out.get(i).isComplete()) out.remove(i);
        return out;
    }

    public boolean removeDownloadInfo(DownloadInfo info) {
        if (info == null) return false;
        // Pauses first so the record's task stops before the record goes.
        pause(info.getId(), false);
        synchronized (this) {
            return infos.remove(info.getId()) != null;
        }
    }

    public void removeTask(int id) {
        removeDownloadInfo(getDownloadInfo(id));
    }

    public void deleteTask(int id) {
        // Cancels with file deletion, then drops the record as well.
        DownloadInfo info = getDownloadInfo(id);
        cancel(id, true);
        removeDownloadInfo(info);
    }

    public void clearAll() {
        // Loops over a copied list, so removals do not disturb the map being read.
        List<DownloadInfo> all = getAllDownloadInfos(null);
        for (DownloadInfo info : all) removeDownloadInfo(info);
    }

    private void start(DownloadInfo info) {
        // Ignores null, completed or already-queued records. If the interceptor returns true, the
        // status is left unchanged.
        if (info == null || info.isComplete() || running.containsKey(info.getId())) return;
        DownloadInterceptor interceptor = DownloadCore.getDownloadInterceptor();
        if (interceptor != null && interceptor.intercept(info)) return;
        info.status = DownloadInfo.STATUS_WAITING;
        // The task needs its own Future before that Future exists. The one-element array is filled
        // in after construction, and the task reads it only once it runs, which is after execute.
        Future<?>[] self = new Future<?>[1];
        FutureTask<Void> task = new FutureTask<>(() -> {
            current.set(self[0]);
            try { run(info); } finally { current.remove(); }
        }, null);
        self[0] = task;
        running.put(info.getId(), task);
        executor.execute(task);
    }

    private void run(DownloadInfo info) {
        Future<?> self = current.get();
        // A task whose entry was removed or replaced before it got a thread returns without
        // touching the record.
        if (running.get(info.getId()) != self) return;
        info.status = DownloadInfo.STATUS_RUNNING;
        notifyChanged(info);
        File file = info.getTargetFile();
        file.getParentFile().mkdirs();
        // Resumes after the bytes already on disk; for example, a 4096-byte file sends "Range:
        // bytes=4096-".
        long from = file.exists() ? file.length() : 0;
        Request.Builder request = new Request.Builder().url(info.url);
        if (from > 0) request.header("Range", "bytes=" + from + "-");
        try (Response response = HttpClients.getClient().newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx code or a missing body goes to the IOException branch and marks the
            // download FAILED.
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
            // Only 206 means the server honoured the range. Any other success code sends the whole
            // file, so from drops to 0 and the file is overwritten rather than appended to.
            if (response.code() != 206) from = 0;
            info.mimeType = response.header("Content-Type");
            // For example, from 4096 plus a body of 10000 bytes gives totalBytes 14096. An unknown
            // length gives -1.
            info.totalBytes = body.contentLength() < 0 ? -1 : from + body.contentLength();
            info.curBytes = from;
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, from > 0)) {
                byte[] buffer = new byte[8192];
                // Stops at the end of the stream, or as soon as the status changes or another task
                // owns the id.
                for (int n; (n = in.read(buffer)) > 0 && info.status == DownloadInfo.STATUS_RUNNING && running.get(info.getId()) == self; ) {
                    out.write(buffer, 0, n);
                    info.curBytes += n;
                }
            }
            // Marks SUCCESS only while this task still owns the id and the status is RUNNING, so a
            // paused download keeps PAUSED.
            if (info.status == DownloadInfo.STATUS_RUNNING && running.get(info.getId()) == self) info.status = DownloadInfo.STATUS_SUCCESS;
        } catch (IOException e) {
            if (info.status == DownloadInfo.STATUS_RUNNING && running.get(info.getId()) == self) info.status = DownloadInfo.STATUS_FAILED;
        }
        // Removes only its own entry, so a newer task under the same id stays. A task that lost
        // the entry does not notify, since pause or cancel already did.
        if (running.remove(info.getId(), self)) notifyChanged(info);
    }

    private void notifyChanged(DownloadInfo info) {
        List<DownloadListener2> list;
        synchronized (listeners) {
            list = listeners.get(info.getId());
        }
        // Listeners are called outside the lock, on the calling thread, which is a pool thread for
        // the states that run reports.
        if (list != null) for (DownloadListener2 l : list) l.onDownloadChanged(info, this);
        for (NotifyListener l : notifyListeners) l.onStatusChanged(info);
    }
}
