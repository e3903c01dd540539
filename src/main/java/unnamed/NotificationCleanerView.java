/*
 * What the presenter needs from the notification screen; getItem may return null, which the
 * presenter treats as nothing to remove.
 */
package unnamed;

import com.torsavio.security.clean.data.db.model.notificationcleaner.NotificationInfo;

import java.util.List;

public interface NotificationCleanerView {
    void showNotifications(List<NotificationInfo> notifications);

    void setCleanButtonVisible(boolean visible);

    void openNotificationGuide();

    NotificationInfo getItem(int position);

    void removeNotification(NotificationInfo notificationInfo);
}
