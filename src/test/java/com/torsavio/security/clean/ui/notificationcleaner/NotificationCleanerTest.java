package com.torsavio.security.clean.ui.notificationcleaner;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.data.db.model.notificationcleaner.NotificationAppInfo;
import com.torsavio.security.clean.data.db.model.notificationcleaner.NotificationInfo;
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


import unnamed.AppSettings;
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
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, "com.torsavio.security.clean.service.NotificationListener").flattenToString());
        manager = NotificationCleanerManager.getInstance(app);
        manager.loadNotifications();
    }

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
        first.pendingIntent = posted("com.example.chat", 5, "First").getNotification().contentIntent;
        manager.addNotification(first);
        manager.addNotification(new NotificationInfo(6, "com.example.mail", null, 6000, "Second", "two"));

        NotificationCleanerActivity a = Robolectric.buildActivity(NotificationCleanerActivity.class).setup().get();
        RecyclerView list = a.mRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.mCleanBtn.getVisibility());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(5, opened.getIntExtra("id", 0));
        assertEquals(1, list.getAdapter().getItemCount());

        a.mCleanBtn.performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, DataSupport.count(NotificationInfo.class));
        assertEquals(View.GONE, a.mCleanBtn.getVisibility());
    }

    @Test
    public void cleanerScreenWithoutAccessGoesThroughTheGuide() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        NotificationCleanerActivity a = Robolectric.buildActivity(NotificationCleanerActivity.class).setup().get();
        assertEquals(NotificationGuideActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsSwitchChoosesTheCleanedApps() throws Exception {
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.example.chat";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = chat.packageName;
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(app.getPackageManager()).installPackage(chat);

        NotificationCleanSettingActivity a = Robolectric.buildActivity(NotificationCleanSettingActivity.class).setup().get();
        RecyclerView list = a.recyclerView;
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        CheckBox box = list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.torsavio.security.clean.R.id.setting_app_check);
        assertTrue(box.isChecked());
        box.performClick();
        assertTrue(new NotificationFilter(app).isIgnored("com.example.chat"));

        a.findViewById(com.torsavio.security.clean.R.id.notification_switch).performClick();
        assertFalse(AppSettings.getInstance().isNotificationClean());
        assertEquals(View.GONE, list.getVisibility());
    }
}
