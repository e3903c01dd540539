/*
 * Settings screen for the notification cleaner: a switch turns the feature on or off and a list
 * shows the apps it tracks. The switch writes the flag to AppSettings, starts
 * NotificationCleanerManager when enabled and cancels one posted notification when disabled, while
 * showStatus keeps the label and list visibility in step. On creation LoadAppsTask reads the
 * stored apps on a worker thread, drops those whose package can't be resolved, marks system apps,
 * counts those marked white and hands the list to the adapter on the main thread.
 */
package com.torsavio.security.clean.ui.notificationcleaner.notificationcleansetting;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.legacy.preference.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.data.db.model.notificationcleaner.NotificationAppInfo;
import com.torsavio.security.clean.ui.base.ToolBarActivity;

import java.util.Iterator;
import java.util.List;

import unnamed.ActivityChecks;
import unnamed.AppSettings;
import unnamed.NotificationAppAdapter;
import unnamed.NotificationAppDbHelper;
import unnamed.NotificationCleanerManager;
import unnamed.PreferenceHelper;

public class NotificationCleanSettingActivity extends ToolBarActivity {

    public RecyclerView recyclerView;
    public NotificationAppAdapter appAdapter;
    public PackageManager packageManager;
    public NotificationAppDbHelper notificationModel;
    public LoadAppsTask loadTask;
    public TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_clean_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.notification_clean_setting_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        packageManager = getPackageManager();
        notificationModel = new NotificationAppDbHelper(this);
        recyclerView = findViewById(R.id.recycler_view);
        statusText = findViewById(R.id.notification_status);
        SwitchCompat statusSwitch = findViewById(R.id.notification_switch);

        // The switch state is set before its listener is attached, so restoring the saved value
        // neither rewrites the setting nor starts the manager.
        if (AppSettings.getInstance().isNotificationClean()) {
            statusSwitch.setChecked(true);
            showStatus(true);
        } else {
            statusSwitch.setChecked(false);
            showStatus(false);
        }

        statusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    AppSettings.getInstance().setNotificationClean(true);
                    showStatus(true);
                    NotificationCleanerManager.getInstance(NotificationCleanSettingActivity.this).start();
                } else {
                    AppSettings.getInstance().setNotificationClean(false);
                    showStatus(false);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // On disable, the notification posted under id 4040 is cancelled after the
                    // flag is saved and the list hidden.
                    notificationManager.cancel(4040);
                }
            }
        });


        // The adapter must be on the list before loading starts, because onPostExecute hands the
        // result straight to appAdapter.
        initList();
        startLoadingApps();
    }

    public final void startLoadingApps() {
        loadTask = new LoadAppsTask();
        // THREAD_POOL_EXECUTOR lets this load run in parallel with other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (appAdapter == null) {
            appAdapter = new NotificationAppAdapter(this);
        }
        recyclerView.setAdapter(appAdapter);
    }

    public final void showStatus(boolean enable) {
        // With the feature off the list is GONE, so no app rows show until the switch is turned
        // on.
        if (enable) {
            statusText.setText(getResources().getString(R.string.setting_switch_on));
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            statusText.setText(getResources().getString(R.string.setting_switch_off));
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (!ActivityChecks.isInvalid(this)) {
                    finish();
                    return true;
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    public class LoadAppsTask extends AsyncTask<Void, String, List<NotificationAppInfo>> {
        @Override
        public List<NotificationAppInfo> doInBackground(Void... values) {
            // Runs off the main thread; the database list is filtered in place through its
            // iterator, so removals don't break the loop.
            List<NotificationAppInfo> list = notificationModel.getAllApps();
            Iterator<NotificationAppInfo> iterator = list.iterator();
            int whiteCount = 0;
            while (iterator.hasNext()) {
                NotificationAppInfo info = iterator.next();
                try {
                    // GET_UNINSTALLED_PACKAGES lets the lookup also find packages removed but with
                    // data kept; a package not found at all throws NameNotFoundException and its
                    // entry is removed below.
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(info.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
                    // Entries with no application info or no icon are dropped, so every row that
                    // reaches the adapter can show an icon.
                    if (appInfo == null || packageManager.getApplicationIcon(appInfo) == null) {
                        iterator.remove();
                        continue;
                    }
                    info.setAppInfo(appInfo);
                    // Apps with FLAG_SYSTEM set are marked as system apps and all others
                    // explicitly as not, so no earlier value is left in place.
                    if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        info.setSysApp(true);
                    } else {
                        info.setSysApp(false);
                    }
                    // Only entries that passed the filters above are counted, so a removed app
                    // never adds to whiteCount.
                    if (info.isWhite()) {
                        whiteCount++;
                    }
                } catch (PackageManager.NameNotFoundException ex) {
                    ex.printStackTrace();
                    iterator.remove();
                }
            }
            // Saved even when the count is zero, overwriting any earlier value under this key.
            PreferenceHelper.getInstance().putInt("lock_faviter_num", whiteCount);
            return list;
        }

        @Override
        public void onPostExecute(List<NotificationAppInfo> notificationAppInfos) {
            super.onPostExecute(notificationAppInfos);
            // Runs on the main thread, so the adapter can be updated directly.
            appAdapter.setApps(notificationAppInfos);
        }
    }
}
