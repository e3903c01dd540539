/*
 * Contract that a DownloadService hands its lifecycle to: creation, start commands and binding,
 * plus foreground notification control, task listeners and liveness checks.
 */
package unnamed;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;

import com.ss.android.socialbase.downloader.downloader.DownloadService;

import java.lang.ref.WeakReference;

public interface DownloadServiceDelegate<T extends DownloadService> {

    void onCreateService();

    void onStartCommandHandled(Intent intent, int flags, int startId);

    IBinder onBind(Intent intent);

    void setNotifier(Notifier notifier);

    void addTaskListener(DownloadConfigBuilder listener);

    void removeTaskListener(DownloadConfigBuilder listener);

    void startForegroundWithNotification(int startId, Notification notification);

    void stopForegroundService();

    void stopSelfById(int startId);

    void destroyService();

    boolean isForegroundRunning();

    boolean isServiceAlive();

    void setNotificationEnabled(boolean enabled);

    /**
     * The service is held through a WeakReference, so the delegate alone does not keep the service
     * instance reachable.
     */
    void setServiceRef(WeakReference<T> service);
}
