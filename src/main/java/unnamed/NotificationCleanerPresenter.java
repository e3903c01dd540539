/*
 * Actions a notification-cleaner screen calls on its presenter; attachView comes first.
 */
package unnamed;

public interface NotificationCleanerPresenter {
    void attachView(NotificationCleanerView view);

    void onStart();

    void cleanAll();

    void removeNotification(int position);
}
