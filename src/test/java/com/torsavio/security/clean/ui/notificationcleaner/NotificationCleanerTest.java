/*
 * Exercises the notification cleaner under Robolectric across three parts. A listener service
 * records and cancels notifications of cleaned apps into LitePal and keeps a summary notification
 * up to date. The cleaner screen lists, opens and clears those records, and the setting screen
 * picks which apps are cleaned. Setup turns cleaning on, names the app's listener in the secure
 * setting of enabled listeners and loads the manager, so tests start with access granted and the
 * feature enabled. The manager singleton and the database are the state that the screens and the
 * listener share.
 */
package com.torsavio.security.clean.ui.notificationcleaner;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.data.db.model.notificationcleaner.NotificationAppInfo;
import com.torsavio.security.clean.data.db.model.notificationcleaner.NotificationInfo;
import com.torsavio.security.clean.service.NotificationListener;
import com.torsavio.security.clean.ui.main.MainActivity;
import com.torsavio.security.clean.ui.notificationcleaner.notificationclean.NotificationCleanerActivity;
import com.torsavio.security.clean.ui.notificationcleaner.notificationcleansetting.NotificationCleanSettingActivity;
import com.torsavio.security.clean.ui.permissionguide.NotificationGuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;


import unnamed.AppSettings;
import unnamed.CleaningToolsTest;
import unnamed.NotificationCleanerManager;
import unnamed.NotificationFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerTest {
    private Application app;
    private NotificationCleanerManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppSettings.getInstance().init(app);
        LitePal.initialize(app);
        AppSettings.getInstance().setNotificationClean(true);
        // The value is the flattened component name of the listener. The guide test overwrites
        // this setting to take the access away.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, "com.torsavio.security.clean.service.NotificationListener").flattenToString());
        manager = NotificationCleanerManager.getInstance(app);
        manager.loadNotifications();
    }

    /**
     * Builds a notification posted by pkg whose tap opens the guide screen with the id as an "id"
     * extra. The id is also the PendingIntent request code, so each id gives a distinct
     * PendingIntent. The post time is 1000 plus the id, for example 1007 for id 7.
     */
    private StatusBarNotification posted(String pkg, int id, String title) {
        Intent open = new Intent(app, NotificationGuideActivity.class).putExtra("id", id);
        Notification n = new Notification.Builder(app, "c").setContentTitle(title).setContentText("text " + id)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentIntent(PendingIntent.getActivity(app, id, open, PendingIntent.FLAG_IMMUTABLE)).build();
        return new StatusBarNotification(pkg, pkg, id, null, 0, 0, 0, n, Process.myUserHandle(), 1000L + id);
    }

    @Test
    public void cleanerScreenListsOpensAndCleans() {
        NotificationInfo first = new NotificationInfo(5, "com.example.chat", null, 5000, "First", "one");
        // Only this entry gets a pending intent, taken from a built notification, so opening it
        // can start the intent that carries id 5.
        first.pendingIntent = posted("com.example.chat", 5, "First").getNotification().contentIntent;
        manager.addNotification(first);
        manager.addNotification(new NotificationInfo(6, "com.example.mail", null, 6000, "Second", "two"));

        NotificationCleanerActivity a = Robolectric.buildActivity(NotificationCleanerActivity.class).setup().get();
        RecyclerView list = a.mRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.mCleanBtn.getVisibility());

        // Position 1 holds the entry with id 5, as the extra read below shows. Opening it starts
        // its intent and removes it from the list, taking the count from 2 to 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(5, opened.getIntExtra("id", 0));
        assertEquals(1, list.getAdapter().getItemCount());

        // Clean removes the remaining entry from both the list and the database, then hides the
        // button once nothing is left.
        a.mCleanBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, DataSupport.count(NotificationInfo.class));
        assertEquals(View.GONE, a.mCleanBtn.getVisibility());
    }

    @Test
    public void cleanerScreenWithoutAccessGoesThroughTheGuide() {
        // With no listener enabled, the cleaner screen forwards to the guide instead of showing
        // its list.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        NotificationCleanerActivity a = Robolectric.buildActivity(NotificationCleanerActivity.class).setup().get();
        assertEquals(NotificationGuideActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsSwitchChoosesTheCleanedApps() throws Exception {
        // Installs a package through a helper of another test class, so the setting list has one
        // app to show.
        CleaningToolsTest.install(app, "com.example.chat", "Chat");

        NotificationCleanSettingActivity a = Robolectric.buildActivity(NotificationCleanSettingActivity.class).setup().get();
        RecyclerView list = a.recyclerView;
        long end = System.currentTimeMillis() + 10000;
        // The app list fills off the main thread. The loop sleeps 20 ms and drains the main looper
        // until an item appears or 10 seconds pass.
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        CheckBox box = list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.torsavio.security.clean.R.id.setting_app_check);
        // Apps start out checked, which means cleaned; unchecking one puts it in the filter's
        // ignored set.
        assertTrue(box.isChecked());
        box.performClick();
        assertTrue(new NotificationFilter(app).isIgnored("com.example.chat"));

        // The master switch turns cleaning off and hides the whole app list.
        a.findViewById(com.torsavio.security.clean.R.id.notification_switch).performClick();
        assertFalse(AppSettings.getInstance().isNotificationClean());
        assertEquals(View.GONE, list.getVisibility());
    }

    /** The listener takes a posted notification of a cleaned app, records and cancels it, keeps the summary up to date, and the summary's tap opens the cleaner. */
    @Test
    public void listenerRecordsCancelsAndSummarizes() {
        // With this saved row the listener leaves the bank notification alone, as the asserts
        // below show; the chat app has no row.
        new NotificationAppInfo("com.example.bank", true).save();
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        StatusBarNotification chat = posted("com.example.chat", 7, "Hello");
        StatusBarNotification bank = posted("com.example.bank", 8, "Code");
        // Both notifications are made active first, so a cancel by the listener can remove one
        // from the shadow's active list.
        shadowOf(listener).addActiveNotification(chat);
        shadowOf(listener).addActiveNotification(bank);
        listener.onNotificationPosted(chat);
        listener.onNotificationPosted(bank);

        // Only chat was cancelled, which leaves bank active. Only chat was recorded, with its id 7
        // and its title.
        assertEquals(1, listener.getActiveNotifications().length);
        assertEquals("com.example.bank", listener.getActiveNotifications()[0].getPackageName());
        NotificationInfo row = DataSupport.findFirst(NotificationInfo.class);
        assertEquals(7, row.getId());
        assertEquals("Hello", row.getNotificationTitle());
        assertEquals(1, DataSupport.count(NotificationInfo.class));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test reads the summary as the notification with id 4040 and inflates its custom
        // content view to read the count text.
        Notification summary = shadowOf(nm).getNotification(4040);
        TextView message = summary.contentView.apply(app, null).findViewById(com.torsavio.security.clean.R.id.message);
        assertEquals("1 notifications cleaned", message.getText().toString());

        // Mail is never made active, yet it is still recorded, and the summary count rises from 1
        // to 2.
        listener.onNotificationPosted(posted("com.example.mail", 9, "Mail"));
        summary = shadowOf(nm).getNotification(4040);
        assertEquals("2 notifications cleaned", ((TextView) summary.contentView.apply(app, null)
                .findViewById(com.torsavio.security.clean.R.id.message)).getText().toString());

        // Frame callbacks are paused and the storage and notification permissions are granted
        // before the main screen is set up from the summary's tap.
        ShadowChoreographer.setPaused(true);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.POST_NOTIFICATIONS);
        // getSavedIntent returns the intent wrapped by the summary's PendingIntent. The main
        // screen started with it must forward to the cleaner screen.
        Intent tap = shadowOf(summary.contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        assertEquals(NotificationCleanerActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Clearing the records also removes the summary notification.
        manager.clearNotifications();
        assertNull(shadowOf(nm).getNotification(4040));

        // With cleaning off, the late chat notification stays active beside bank, 2 in all, and no
        // row is recorded. The row count is 0 because the clear above emptied the table.
        AppSettings.getInstance().setNotificationClean(false);
        StatusBarNotification late = posted("com.example.chat", 10, "Late");
        shadowOf(listener).addActiveNotification(late);
        listener.onNotificationPosted(late);
        assertEquals(2, listener.getActiveNotifications().length);
        assertEquals(0, DataSupport.count(NotificationInfo.class));
    }
}
