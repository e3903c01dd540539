/*
 * A process-wide singleton keeps an in-memory list of NotificationInfo rows that mirrors the
 * LitePal table, plus three listener lists. Each change method writes the database, updates the
 * in-memory list and then calls the matching listeners on the calling thread. loadNotifications
 * rebuilds the list from the database and reuses in-memory objects that have the same row id.
 * updateNotification merges into an existing entry, keyed by target package and notification id,
 * or falls back to adding. start asks the system to rebind the listener service on Android N and
 * later.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.service.notification.NotificationListenerService;

import com.torsavio.security.clean.data.db.model.notificationcleaner.NotificationInfo;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the intercepted notifications (stored as NotificationInfo rows) and tells its listeners when
 * they are loaded, added or removed.
 */
public class NotificationCleanerManager {
    public interface OnNotificationLoadedListener {
        void onNotificationLoaded();
    }

    public interface OnNotificationAddedListener {
        void onNotificationAdded(NotificationInfo info);
    }

    public interface OnNotificationRemovedListener {
        void onNotificationRemoved(NotificationInfo info);
    }

    private static NotificationCleanerManager instance;
    private final Context context;
    /**
     * Copy-on-write lets readers iterate while entries are added or removed without a
     * ConcurrentModificationException; each write copies the whole array.
     */
    private final List<NotificationInfo> notifications = new CopyOnWriteArrayList<>();
    /**
     * The listener lists are copy-on-write as well, so a listener may unregister itself from
     * inside its own callback.
     */
    private final List<OnNotificationLoadedListener> loadedListeners = new CopyOnWriteArrayList<>();
    private final List<OnNotificationAddedListener> addedListeners = new CopyOnWriteArrayList<>();
    private final List<OnNotificationRemovedListener> removedListeners = new CopyOnWriteArrayList<>();

    private NotificationCleanerManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads cannot create two instances; only the first caller's context is
     * used, later ones are ignored.
     */
    public static synchronized NotificationCleanerManager getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationCleanerManager(context);
        }
        return instance;
    }

    public void addLoadedListener(OnNotificationLoadedListener l) { loadedListeners.add(l); }

    public void removeLoadedListener(OnNotificationLoadedListener l) { loadedListeners.remove(l); }

    public void addAddedListener(OnNotificationAddedListener l) { addedListeners.add(l); }

    public void removeAddedListener(OnNotificationAddedListener l) { addedListeners.remove(l); }

    public void addRemovedListener(OnNotificationRemovedListener l) { removedListeners.add(l); }

    public void removeRemovedListener(OnNotificationRemovedListener l) { removedListeners.remove(l); }

    /** Reads the stored rows, newest first; entries caught in this process keep their PendingIntent. */
    public void loadNotifications() {
        List<NotificationInfo> loaded = new ArrayList<>();
        for (NotificationInfo row : DataSupport.order("postTime desc").find(NotificationInfo.class)) {
            NotificationInfo known = row;
            // Linear scan for each row, so a reload costs rows times entries comparisons; if two
            // held entries share an id, the later one wins.
            for (NotificationInfo item : notifications) {
                if (item.getBaseObjId() == row.getBaseObjId()) known = item;
            }
            loaded.add(known);
        }
        // The list is swapped only after the loop, but clear and addAll are two steps, so a reader
        // in between can see an empty list.
        notifications.clear();
        notifications.addAll(loaded);
        for (OnNotificationLoadedListener l : loadedListeners) l.onNotificationLoaded();
    }

    public List<NotificationInfo> getNotifications() {
        // A copy, so callers can keep or change it without affecting the manager's list.
        return new ArrayList<>(notifications);
    }

    public void addNotification(NotificationInfo info) {
        info.save();
        // Index 0 keeps newest first, the same order a load produces with postTime desc.
        notifications.add(0, info);
        for (OnNotificationAddedListener l : addedListeners) l.onNotificationAdded(info);
    }

    /** Replaces the entry with the same package and notification id, or adds it when there is none. */
    public void updateNotification(NotificationInfo info) {
        // find never matches a null package, so an entry with no target package is always added as
        // new.
        NotificationInfo old = find(info.getTargetPackage(), info.getId());
        if (old == null) {
            addNotification(info);
            return;
        }
        old.setNotificationTag(info.getNotificationTag());
        old.setPostTime(info.getPostTime());
        old.setNotificationTitle(info.getNotificationTitle());
        old.setContentText(info.getContentText());
        // The merged entry keeps its place in the list even though its postTime changed, and the
        // added listeners receive the existing object, not the argument.
        old.pendingIntent = info.pendingIntent;
        old.save();
        for (OnNotificationAddedListener l : addedListeners) l.onNotificationAdded(old);
    }

    public void removeNotification(NotificationInfo info) {
        notifications.remove(info);
        info.delete();
        for (OnNotificationRemovedListener l : removedListeners) l.onNotificationRemoved(info);
    }

    public void clearNotifications() {
        // Iterates a copy, so each removal can change the live list; every entry fires its own
        // removed callback.
        for (NotificationInfo info : getNotifications()) {
            removeNotification(info);
        }
    }

    /** Asks the system to bind the listener again so that interception starts. */
    public void start() {
        // requestRebind exists only from API 24; on older versions nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationListenerService.requestRebind(new ComponentName(context, "com.torsavio.security.clean.service.NotificationListener"));
        }
    }

    private NotificationInfo find(String pkg, long id) {
        for (NotificationInfo item : notifications) {
            // Equal ids from different packages are told apart by the package check.
            if (item.getId() == id && pkg != null && pkg.equals(item.getTargetPackage())) {
                return item;
            }
        }
        return null;
    }
}
