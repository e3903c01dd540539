/*
 * On a received broadcast, starts BootStarter and, when the app lock preference is on, enqueues
 * the lock-monitoring worker.
 */
package com.torsavio.security.clean.ui.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsavio.security.clean.ui.applock.worker.LockLockMasterWorker;

import unnamed.BootStarter;
import unnamed.PreferenceHelper;
import unnamed.WorkScheduler;

public class LockBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) return;
        new BootStarter().start(context);
        // This is the same app_lock_state key the worker reads, and it defaults to false, so
        // nothing is enqueued until the lock has been enabled.
        boolean isLockAppEnable = PreferenceHelper.getInstance().getBoolean("app_lock_state", false);
        if (isLockAppEnable) {
            WorkScheduler.enqueue(LockLockMasterWorker.class);
        }
    }
}
