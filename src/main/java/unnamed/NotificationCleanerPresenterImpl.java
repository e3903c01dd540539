/*
 * Drives the notification-cleaner screen through NotificationCleanerView and the shared
 * NotificationCleanerManager. attachView must be called before the other methods, which use the
 * view without a null check. onStart reloads from the database and shows the list; cleanAll and
 * removeNotification change the manager first, then update the view and the clean button.
 */
package unnamed;

import android.content.Context;

import com.torsavio.security.clean.data.db.model.notificationcleaner.NotificationInfo;

import java.util.List;

/**
 * Shows the caught notifications. Without notification access it sends the user to the guide
 * once; coming back without access shows what is stored.
 */
public class NotificationCleanerPresenterImpl implements NotificationCleanerPresenter {
    private final Context context;
    private NotificationCleanerView view;
    /**
     * Set on the first start without access and never reset, so the guide opens at most once per
     * presenter.
     */
    private boolean guideOpened;

    public NotificationCleanerPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(NotificationCleanerView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        if (!PermissionUtils.hasNotificationAccess(context) && !guideOpened) {
            guideOpened = true;
            view.openNotificationGuide();
            return;
        }
        NotificationCleanerManager manager = NotificationCleanerManager.getInstance(context);
        manager.loadNotifications();
        List<NotificationInfo> list = manager.getNotifications();
        view.showNotifications(list);
        // The clean button shows only while something is listed.
        view.setCleanButtonVisible(!list.isEmpty());
    }

    @Override
    public void cleanAll() {
        NotificationCleanerManager manager = NotificationCleanerManager.getInstance(context);
        manager.clearNotifications();
        view.showNotifications(manager.getNotifications());
        view.setCleanButtonVisible(false);
    }

    @Override
    public void removeNotification(int position) {
        // Position indexes the view's list, not the manager's; a null item means there is nothing
        // to remove.
        NotificationInfo info = view.getItem(position);
        if (info == null) {
            return;
        }
        NotificationCleanerManager manager = NotificationCleanerManager.getInstance(context);
        manager.removeNotification(info);
        view.removeNotification(info);
        view.setCleanButtonVisible(!manager.getNotifications().isEmpty());
    }
}
