/*
 * Captures clearable notifications from other apps while cleaning is enabled and notification
 * access is granted, hands them to NotificationCleanerManager and cancels the originals. Posted
 * notifications flow through onNotificationPosted, then containsNotification, then addNotification
 * or updateNotification, then the manager, whose loaded, added and removed callbacks call
 * refreshCleanNotification. refreshCleanNotification keeps one ongoing summary notification, id
 * 4040, that shows the count and up to four app icons, or cancels it when the list is empty.
 * pendingNotifications is shared by the posting path and the removed callback. onCreate must set
 * up the filter and register the callbacks before notifications arrive, and onDestroy unregisters
 * them.
 */
package com.torsavio.security.clean.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.kwad.sdk.R;
import com.torsavio.security.clean.data.db.model.notificationcleaner.NotificationInfo;
import com.torsavio.security.clean.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.Logger;
import unnamed.NotificationCleanerManager;
import unnamed.NotificationFilter;
import unnamed.PermissionUtils;
import unnamed.StatisticReporter;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class NotificationListener extends NotificationListenerService {
    public static final String TAG = NotificationListener.class.getSimpleName();
    /**
     * Entries are matched only by getId(), not by package or tag, so two apps posting the same id
     * count as one entry.
     */
    public ArrayList<StatusBarNotification> pendingNotifications = new ArrayList<>();
    public NotificationManager notificationManager;
    public NotificationChannel channel;
    public Notification notification;
    public NotificationFilter filter;
    /**
     * Rebuilds the summary once the manager finishes loading stored notifications.
     */
    public NotificationCleanerManager.OnNotificationLoadedListener loadedCallback = () -> {
        Logger.debug(TAG, "onNotificationLoaded.....");
        refreshCleanNotification();
    };
    public NotificationCleanerManager.OnNotificationAddedListener addedCallback = info -> {
        Logger.debug(TAG, "onNotificationAdded.....");
        refreshCleanNotification();
    };
    /**
     * Drops the first pending entry whose id matches the removed info, then refreshes the summary
     * even if none matched.
     */
    public NotificationCleanerManager.OnNotificationRemovedListener removedCallback = info -> {
        StatusBarNotification statusBarNotification = null;
        for (StatusBarNotification item : pendingNotifications) {
            if (item.getId() == info.getId()) {
                statusBarNotification = item;
                break;
            }
        }
        if (statusBarNotification != null) {
            pendingNotifications.remove(statusBarNotification);
        }
        refreshCleanNotification();
    };

    private static String textOf(CharSequence value) {
        return value != null ? value.toString() : null;
    }

    /**
     * Appends to pendingNotifications without checking for duplicates; onNotificationPosted calls
     * this only after containsNotification returns false.
     */
    public final void addNotification(StatusBarNotification newNotification) {
        pendingNotifications.add(newNotification);
        NotificationInfo info;
        int id = newNotification.getId();
        String targetPackage = newNotification.getPackageName();
        Bundle extras = newNotification.getNotification().extras;
        String title = textOf(extras.getCharSequence(Notification.EXTRA_TITLE));
        String description = textOf(extras.getCharSequence(Notification.EXTRA_TEXT));
        // Description fallback order is EXTRA_TEXT, then tickerText, then EXTRA_SUB_TEXT. For
        // example, empty text with ticker "New mail" gives "New mail". The title may stay null.
        if ((description == null || description.isEmpty()) && newNotification.getNotification().tickerText != null) {
            description = new StringBuilder(newNotification.getNotification().tickerText).toString();
        }
        if (description == null || description.isEmpty()) {
            description = textOf(extras.getCharSequence(Notification.EXTRA_SUB_TEXT));
        }
        long createTime = newNotification.getPostTime();
        String tag = newNotification.getTag();
        info = new NotificationInfo(id, targetPackage, tag, createTime, title, description);
        info.pendingIntent = newNotification.getNotification().contentIntent;
        NotificationCleanerManager.getInstance(NotificationListener.this).addNotification(info);
    }

    /**
     * Checks the pending list first and then the manager's stored list, both by id only, so a
     * notification already stored from an earlier session also counts as present.
     */
    public final boolean containsNotification(StatusBarNotification newNotification) {
        boolean bExist = false;
        for (StatusBarNotification item : pendingNotifications) {
            if (item.getId() == newNotification.getId()) {
                bExist = true;
                break;
            }
        }
        if (!bExist) {
            List<NotificationInfo> notificationList = NotificationCleanerManager.getInstance(this).getNotifications();
            for (NotificationInfo item : notificationList) {
                if (item.getId() == newNotification.getId()) {
                    bExist = true;
                    break;
                }
            }
        }
        return bExist;
    }

    public final boolean isCleanEnabled() {
        return AppSettings.getInstance().isNotificationClean();
    }

    public final boolean isPackageCleanable(String packageName) {
        // The app's own package is always excluded, so the summary notification is never captured
        // or cancelled. Requires filter, which is set in onCreate.
        if (getPackageName().equals(packageName)) {
            return false;
        }
        return !filter.isIgnored(packageName);
    }

    /**
     * Replaces the pending entry only when one with the same id exists. The manager is updated
     * either way, for example when the match came only from the manager's list.
     */
    public final void updateNotification(StatusBarNotification newNotification) {
        StatusBarNotification shouldRemove = null;
        for (StatusBarNotification item : pendingNotifications) {
            if (item.getId() == newNotification.getId()) {
                shouldRemove = item;
                break;
            }
        }
        if (shouldRemove != null) {
            pendingNotifications.remove(shouldRemove);
            pendingNotifications.add(newNotification);
        }
        NotificationInfo info;
        int id = newNotification.getId();
        String targetPackage = newNotification.getPackageName();
        Bundle extras = newNotification.getNotification().extras;
        String title = textOf(extras.getCharSequence(Notification.EXTRA_TITLE));
        // Unlike addNotification, there is no ticker or subtext fallback here, so an update can
        // leave the description null.
        String description = textOf(extras.getCharSequence(Notification.EXTRA_TEXT));
        long createTime = newNotification.getPostTime();
        String tag = newNotification.getTag();
        info = new NotificationInfo(id, targetPackage, tag, createTime, title, description);
        info.pendingIntent = newNotification.getNotification().contentIntent;
        NotificationCleanerManager.getInstance(NotificationListener.this).updateNotification(info);
    }

    /**
     * The bitmap takes the drawable's intrinsic size, at least 1 px. An unknown package falls
     * back to a bundled image resource.
     */
    public final void setAppIcon(RemoteViews contentView, int viewId, NotificationInfo appInfo) {
        PackageManager pm = getPackageManager();
        Drawable icon;
        try {
            icon = pm.getApplicationIcon(appInfo.getTargetPackage());
            Bitmap bitmap = Bitmap.createBitmap(
                    Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds cover the whole bitmap so the drawable fills it. The second Canvas wraps the
            // same bitmap, so drawing still lands on it.
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(new Canvas(bitmap));
            contentView.setImageViewBitmap(viewId, bitmap);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            contentView.setImageViewResource(viewId, R.mipmap.ic_launcher);
        }
    }

    public final void refreshCleanNotification() {
        List<NotificationInfo> appInfoList = NotificationCleanerManager.getInstance(this).getNotifications();
        Logger.debug(TAG, "updateNotificationClean: " + appInfoList.size());
        // With nothing stored, the summary is cancelled and no channel or view is built.
        if (appInfoList.size() == 0) {
            if (notificationManager == null) {
                notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            notificationManager.cancel(4040);
            return;
        }
        // On API 26+ the channel is created once, while channel is still null. Its id "4040" must
        // match the channel id passed to the builder below. The condition also reassigns
        // notificationManager on each call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)) != null && channel == null) {
            channel = new NotificationChannel(String.valueOf(4040),
                    "NotificationCleaner", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_cleaner_summary);
        // Message is the count followed by a suffix string, for example 5 followed by the suffix.
        contentView.setTextViewText(R.id.message, appInfoList.size() + getString(R.string.notification_summary_suffix));
        // Shows icons for the first min(size, 4) entries and hides the unused slots; with 6
        // entries, four icons show and the count still reads 6.
        if (appInfoList.size() == 1) {
            setAppIcon(contentView, R.id.ic_app_1, appInfoList.get(0));
            contentView.setViewVisibility(R.id.ic_app_1, View.VISIBLE);
            contentView.setViewVisibility(R.id.ic_app_2, View.GONE);
            contentView.setViewVisibility(R.id.ic_app_3, View.GONE);
            contentView.setViewVisibility(R.id.ic_app_4, View.GONE);
        } else if (appInfoList.size() == 2) {
            setAppIcon(contentView, R.id.ic_app_1, appInfoList.get(0));
            setAppIcon(contentView, R.id.ic_app_2, appInfoList.get(1));
            contentView.setViewVisibility(R.id.ic_app_1, View.VISIBLE);
            contentView.setViewVisibility(R.id.ic_app_2, View.VISIBLE);
            contentView.setViewVisibility(R.id.ic_app_3, View.GONE);
            contentView.setViewVisibility(R.id.ic_app_4, View.GONE);
        } else if (appInfoList.size() == 3) {
            setAppIcon(contentView, R.id.ic_app_1, appInfoList.get(0));
            setAppIcon(contentView, R.id.ic_app_2, appInfoList.get(1));
            setAppIcon(contentView, R.id.ic_app_3, appInfoList.get(2));
            contentView.setViewVisibility(R.id.ic_app_1, View.VISIBLE);
            contentView.setViewVisibility(R.id.ic_app_2, View.VISIBLE);
            contentView.setViewVisibility(R.id.ic_app_3, View.VISIBLE);
            contentView.setViewVisibility(R.id.ic_app_4, View.GONE);
        } else {
            setAppIcon(contentView, R.id.ic_app_1, appInfoList.get(0));
            setAppIcon(contentView, R.id.ic_app_2, appInfoList.get(1));
            setAppIcon(contentView, R.id.ic_app_3, appInfoList.get(2));
            setAppIcon(contentView, R.id.ic_app_4, appInfoList.get(3));
            contentView.setViewVisibility(R.id.ic_app_1, View.VISIBLE);
            contentView.setViewVisibility(R.id.ic_app_2, View.VISIBLE);
            contentView.setViewVisibility(R.id.ic_app_3, View.VISIBLE);
            contentView.setViewVisibility(R.id.ic_app_4, View.VISIBLE);
        }
        // Ongoing, not auto-cancelled, alerting only once, with no sound and a zero vibrate
        // pattern. When is Long.MAX_VALUE on every API level above 14.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, String.valueOf(4040))
                .setSmallIcon(R.mipmap.ic_notification_small)
                .setContent(contentView)
                .setAutoCancel(false)
                .setVibrate(new long[]{0})
                .setSound(null)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setWhen(Build.VERSION.SDK_INT > 14 ?
                        Long.MAX_VALUE : System.currentTimeMillis());
        // VISIBILITY_SECRET keeps the summary off the lock screen.
        mBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("intent_goto", "NotificationCleaner");
        intent.putExtra("entry_point", "junk_notification_cleaner");
        // FLAG_UPDATE_CURRENT makes the existing PendingIntent for request code 4040 take these
        // extras instead of keeping stale ones.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 4040, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(contentIntent);
        if (notificationManager == null) {
            notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notification = mBuilder.build();
        try {
            // The event is reported before notify, so it is counted even when notify throws.
            // Failures are swallowed.
            StatisticReporter.reportEvent(this, "notification_clear_show");
            // Reusing id 4040 replaces the previous summary instead of stacking new ones.
            notificationManager.notify(4040, notification);
        } catch (Exception e) {
        }
    }

    @Override
    public IBinder onBind(Intent mIntent) {
        Logger.debug(TAG, "onBind...");
        return super.onBind(mIntent);
    }

    @Override
    public void onCreate() {
        Logger.debug(TAG, "onCreate...");
        super.onCreate();
        // Must be set before any onNotificationPosted call reaches isPackageCleanable.
        filter = new NotificationFilter(this);
        NotificationCleanerManager.getInstance(this).addLoadedListener(loadedCallback);
        NotificationCleanerManager.getInstance(this).addAddedListener(addedCallback);
        NotificationCleanerManager.getInstance(this).addRemovedListener(removedCallback);
        // Runs after the listeners are registered so that loadedCallback is attached when loading
        // completes.
        NotificationCleanerManager.getInstance(this).loadNotifications();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same callback instances added in onCreate so the manager no longer calls
        // into a destroyed service.
        NotificationCleanerManager.getInstance(this).removeLoadedListener(loadedCallback);
        NotificationCleanerManager.getInstance(this).removeAddedListener(addedCallback);
        NotificationCleanerManager.getInstance(this).removeRemovedListener(removedCallback);
    }

    @Override
    public void onListenerConnected() {
        Logger.info(TAG, "notification listener connected.");
    }

    @Override
    public void onNotificationPosted(final StatusBarNotification newNotification) {
        // Nothing is captured while cleaning is off or access is missing; notifications pass
        // through untouched.
        if (!isCleanEnabled()
                || !PermissionUtils.hasNotificationAccess(this)) {
            return;
        }
        // Only clearable notifications are taken, and a null notification is skipped.
        if (newNotification != null && newNotification.isClearable()) {
            if (!isPackageCleanable(newNotification.getPackageName())) {
                return;
            }
            // Holds the list's monitor across the lookup and the add or update, so these two steps
            // run together for posts made under this lock.
            synchronized (pendingNotifications) {
                if (containsNotification(newNotification)) {
                    updateNotification(newNotification);
                } else {
                    addNotification(newNotification);
                }
            }
            try {
                // API 21+ cancels by key; older versions cancel by package, tag and id. A failed
                // cancel is only logged, and the notification stays stored.
                if (Build.VERSION.SDK_INT >= 21) {
                    cancelNotification(newNotification.getKey());
                } else {
                    cancelNotification(
                            newNotification.getPackageName(),
                            newNotification.getTag(),
                            newNotification.getId());
                }
            } catch (Exception e) {
                Logger.debug(TAG, e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification newNotification) {
        // Only logs. Pending entries are removed through removedCallback, not here.
        if (newNotification.isClearable()) {
            Logger.info(TAG, "Notification removed: " + newNotification.getPackageName());
        }
    }
}
