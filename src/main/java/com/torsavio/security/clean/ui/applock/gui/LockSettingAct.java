/*
 * Hosts the lock settings fragment and applies auto-lock timing choices that arrive as broadcasts
 * with action "on_item_click_action". Each choice is written both to PreferenceHelper and to
 * LockTimeStore, keeping the stored and in-memory values in step. The receiver is registered in
 * onCreate and unregistered in onDestroy, so it only reacts while this activity exists.
 */
package com.torsavio.security.clean.ui.applock.gui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.R;
import com.torsavio.security.clean.ui.applock.databases.bean.LockAutoTime;
import com.torsavio.security.clean.ui.base.BaseActivity;

import unnamed.LockSettingFragment;
import unnamed.LockTimeStore;
import unnamed.PreferenceHelper;

public class LockSettingAct extends BaseActivity
        implements View.OnClickListener, DialogInterface.OnDismissListener {

    public Toolbar toolbar;

    /**
     * Created in registerSettingReceiver. onDestroy unregisters it unconditionally, and
     * unregistering a receiver that was never registered throws.
     */
    public SettingReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_setting);
        initToolbar();
        showSettingsFragment(savedInstanceState);
        registerSettingReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    public final void registerSettingReceiver() {
        receiver = new SettingReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("on_item_click_action");
        // From API 33 a context-registered receiver must declare its export state;
        // RECEIVER_NOT_EXPORTED stops other apps from sending to it.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED); else registerReceiver(receiver, filter);
    }

    public final void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.lock_settings_title);
        }
    }

    /**
     * replace with a new instance runs on every create, so after recreation a fresh fragment takes
     * the place of any restored one; savedInstanceState is not consulted.
     */
    public final void showSettingsFragment(Bundle savedInstanceState) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new LockSettingFragment(), "MySettingFgm")
                .commit();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    public class SettingReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("on_item_click_action")) {
                LockAutoTime item =
                        intent.getParcelableExtra("info");
                // A missing isLast extra counts as true, which turns timed locking off and never
                // touches item.
                boolean isLast = intent.getBooleanExtra("isLast", true);
                if (isLast) {
                    // Zero delay and auto-screen off are written together so the two settings
                    // never disagree.
                    PreferenceHelper.getInstance().putLong("lock_apart_milliseconds", 0);
                    LockTimeStore.setApartMilliseconds(0);
                    PreferenceHelper.getInstance().putBoolean("lock_auto_screen_time", false);
                    LockTimeStore.setAutoScreenEnabled(false);
                } else {
                    // item is read only in this branch, so a broadcast with isLast false must
                    // carry a LockAutoTime under "info" or getTime throws a NullPointerException.
                    PreferenceHelper.getInstance().putLong("lock_apart_milliseconds", item.getTime());
                    LockTimeStore.setApartMilliseconds(item.getTime());
                    PreferenceHelper.getInstance().putBoolean("lock_auto_screen_time", true);
                    LockTimeStore.setAutoScreenEnabled(true);
                }
            }
        }
    }
}
