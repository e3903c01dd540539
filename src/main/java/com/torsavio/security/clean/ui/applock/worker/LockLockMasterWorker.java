/*
 * Watches which app is in the foreground and locks or challenges protected apps while the lock
 * feature is enabled. The constructor registers the main-thread handler with MessageHub, registers
 * the screen receiver once per process and arms the monitor alarm; doWork then submits monitorLoop
 * as an async task and returns at once. The loop polls the foreground package every 100 ms until
 * running turns false. Screen on restarts the loop, and screen off records the time, may lock the
 * last app and stops the loop. The static fields are shared by every worker instance.
 */
package com.torsavio.security.clean.ui.applock.worker;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.torsavio.security.clean.ui.applock.gui.LockDeleteAppPasswordAct;
import com.torsavio.security.clean.ui.applock.receiver.MonitorReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppLockManager;
import unnamed.LockService;
import unnamed.LockTimeStore;
import unnamed.Logger;
import unnamed.MessageHub;
import unnamed.PreferenceHelper;
import unnamed.ThreadUtils;

@TargetApi(value = 21)
public class LockLockMasterWorker extends Worker {

    public static final String logTag = LockLockMasterWorker.class.getSimpleName();

    /**
     * These are static so the handler and the loop can reach them, and each new worker overwrites
     * them in its constructor.
     */
    public static Context appContext;
    public boolean lockEnabled;
    public static ActivityManager activityManager;
    public static AppLockManager lockHelper;

    /**
     * This is updated only from UNLOCK_ACTION broadcasts in the handler.
     */
    public static long lastTime = 0;
    public static String lastApp = "";

    public static String getLastApp() { return lastApp; }

    public static String setLastApp(final String newLastApp) {
        lastApp = newLastApp;
        return newLastApp;
    }

    public static long getLastTime() { return lastTime; }

    public static long setLastTime(final long time) {
        lastTime = time;
        return time;
    }

    public static AppLockManager getLockHelper() {
        return lockHelper;
    }

    /**
     * Controls monitorLoop: the constructor and screen on set it true, doWork overrides it from
     * input data, and screen off or onStopped set it false.
     */
    public AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Because it is static, compareAndSet lets only the first worker in the process register the
     * screen receiver.
     */
    public static final AtomicBoolean receiverRegistered = new AtomicBoolean(false);

    public LockLockMasterWorker(@NonNull final Context context,
                                @NonNull final WorkerParameters workerParams) {
        super(context, workerParams);
        // Any exception during setup is swallowed, so a failing step leaves the fields after it
        // unset while the worker is still constructed.
        try {
            appContext = context;
            lockEnabled = PreferenceHelper.getInstance().getBoolean("app_lock_state", false);
            lockHelper = AppLockManager.getInstance();
            activityManager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            MessageHub.register(handler);
            // Below API 33 the receiver only accepts senders holding a package-derived permission;
            // from API 33 the RECEIVER_NOT_EXPORTED flag is used instead.
            if (receiverRegistered.compareAndSet(false, true)) {
                IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                filter.addAction("UNLOCK_ACTION");
                if (Build.VERSION.SDK_INT >= 33) appContext.getApplicationContext().registerReceiver(new MonitorReceiver.ServiceReceiverInner(), filter, Context.RECEIVER_NOT_EXPORTED);
                else appContext.getApplicationContext().registerReceiver(new MonitorReceiver.ServiceReceiverInner(), filter, appContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }

            running.set(true);
            MonitorReceiver.scheduleMonitor(context, 5L);
        } catch (Exception ignore) {
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        final Data inputData = getInputData();
        // With no input value the loop may run; startMonitoring only submits the loop, so success
        // is returned while monitoring continues.
        running.set(inputData.getBoolean("app_lock_state", true));
        startMonitoring();
        return Result.success();
    }

    public final void monitorLoop() {
        while (running.get() && !Thread.interrupted()) {
            String currentPackage = getForegroundPackage(appContext, activityManager);
            // Excluded packages and an empty package name are skipped, but the loop still sleeps
            // and polls again.
            if (lockEnabled && !isExcluded(currentPackage)) {
                if (!TextUtils.isEmpty(currentPackage)) {
                    boolean isLockScreen = LockTimeStore.isScreenLocked();

                    // The field takes the package stored by LockTimeStore, while the local
                    // variable keeps the current foreground package.
                    LockLockMasterWorker.this.currentPackage = LockTimeStore.getLastPackage();
                    // Leaving a still-unlocked app for a home screen locks that app again unless
                    // the screen is locked and the lock interval has not passed; e.g. a screen
                    // locked 40000 ms ago with a 30000 ms interval still relocks.
                    if (isHomeApp(currentPackage) && !TextUtils.isEmpty(LockLockMasterWorker.this.currentPackage) && !LockLockMasterWorker.this.currentPackage.equals(currentPackage) && !getLockHelper().isUnlocked(LockLockMasterWorker.this.currentPackage)) {
                        long lastLockTime = LockTimeStore.getLockTime();
                        long leLockTime = LockTimeStore.getLockInterval();
                        if (!isLockScreen || System.currentTimeMillis() - lastLockTime > leLockTime) {
                            getLockHelper().lockPackage(LockLockMasterWorker.this.currentPackage);
                        }
                    }
                    // On the main thread the package goes out as message 123, which calls
                    // lockPackage; on any other thread the password activity is started directly.
                    if (getLockHelper().needsLock(currentPackage))
                        if (ThreadUtils.isMainThread()) {
                            final Message message = new Message();
                            message.what = 123;
                            message.obj = currentPackage;
                            handler.sendMessage(message);
                        } else {
                            showPasswordScreen(currentPackage);
                        }
                }
            }
            try {
                // The 100 ms sleep sets the polling rate, and an interrupt is only logged.
                Thread.sleep(100);
            } catch (final InterruptedException e) {
                Logger.error(logTag, "check data:" + e.toString());
            }
        }
    }

    public final void startMonitoring() {
        // An exception escaping the loop stops monitoring by clearing running.
        MessageHub.runAsync(logTag, new Callable<Object>() {
            @Override
            public Object call() {
                try {
                    monitorLoop();
                } catch (Exception e) {
                    running.set(false);
                }
                return null;
            }
        });
    }

    /**
     * Queries the package manager on every call, which means on each poll that reaches isHomeApp;
     * a failed lookup gives an empty list.
     */
    public final List<String> getHomePackages() {
        final List<String> names = new ArrayList<>();
        final PackageManager pm = appContext.getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        if (pm != null) {
            try {
                List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfos != null && !resolveInfos.isEmpty()) {
                    for (ResolveInfo resolveInfo : resolveInfos) {
                        names.add(resolveInfo.activityInfo.packageName);
                    }
                }
            } catch (Exception ignore) {
            }
        }
        return names;
    }
    /**
     * Scans usage events from 60 s before now to 2.5 s ahead and keeps the package of the last
     * MOVE_TO_FOREGROUND event, e.g. A then B moving to the foreground gives B. With no such event
     * the result is an empty string, never null.
     */
    public final String getForegroundPackage (Context context, ActivityManager activityManager) {
        String foregroundPackage = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.
                    getSystemService(Context.USAGE_STATS_SERVICE);
            long endTime = System.currentTimeMillis();
            // We get usage stats for the last 60 seconds
            long beginTime = endTime - 60 * 1000;
            final UsageEvents.Event event = new UsageEvents.Event();
            // Get the app that was used more recently.
            final UsageEvents usageEvents = usageStatsManager.queryEvents
                    (beginTime, endTime + 2500);
            String recentPkg = "";
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);

                if(event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    recentPkg = event.getPackageName();
                }
            }
            if (!TextUtils.isEmpty(recentPkg)) {
                foregroundPackage = recentPkg;
            }
        } else {
            // On older platforms the top activity of the first running task is used.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos =activityManager.getRunningTasks(1);
            if (null != runningTaskInfos && !runningTaskInfos.isEmpty()) {
                foregroundPackage = runningTaskInfos.get(0).topActivity.getPackageName();
            }

        }
        return foregroundPackage;
    }

    /**
     * Matches two fixed package names exactly, then defers to the exclusion list in LockService.
     */
    public final boolean isExcluded(final String packageName) {
        return packageName.equals("com.torsavio.new.rabbit.clean.redpocket.android")
                || packageName.equals("com.android.settings")
                || LockService.getInstance().isExcludedPackage(packageName);
    }

    public final boolean isHomeApp(final String packageName) {
        // A package counts as home if it resolves for the home intent or its name contains
        // launcher or systemui.
        return getHomePackages().contains(packageName) || packageName.contains("launcher") || packageName.contains("systemui");
    }

    public final void showPasswordScreen(String packageName) {
        Intent intent = new Intent(appContext, LockDeleteAppPasswordAct.class);
        // The password activity receives the package and lock_from_finish as its origin.
        intent.putExtra("lock_package_name",packageName);
        intent.putExtra("lock_from", "lock_from_finish");
        intent.setFlags(805306368);
        appContext.startActivity(intent);
    }

    public static void startWorkerLoop(final LockLockMasterWorker masterLockWorker) {
        masterLockWorker.startMonitoring();
    }
    @Override
    public void onStopped() {
        // Stops the loop at its next check; the alarm and the screen receiver stay registered.
        running.set(false);
    }
    public String currentPackage;
    public static void lockPackageFromWorker(final LockLockMasterWorker masterLockWorker, final String packageName) {
        masterLockWorker.lockPackage(packageName);
    }


    /**
     * Does nothing when LockService reports it is not available for this context.
     */
    public final void lockPackage(final String packageName) {
        if (LockService.getInstance().isAvailable(appContext)) {

            LockService.getInstance().lockApp(appContext, packageName);
        }
    }
    /**
     * Registered with MessageHub in the constructor, this handles what 2457, which carries a
     * broadcast intent, and what 123, which carries a package from the loop. Returning false lets
     * the Handler's own handleMessage run as well.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override public boolean handleMessage(final Message msg) {
            if (msg.what == 2457) {
                // lock_auto_screen defaults to true, so the last app is locked on screen off
                // unless the setting is turned off.
                boolean isPassword = PreferenceHelper.getInstance().getBoolean("lock_auto_screen", true);
                boolean isTime = PreferenceHelper.getInstance().getBoolean("lock_auto_screen_time", false);
                final Intent intent = (Intent) msg.obj;
                switch (intent.getAction()) {
                    case Intent.ACTION_SCREEN_ON:

                        // Screen on restarts the loop as a new async task.
                        running.set(true);
                        startWorkerLoop(LockLockMasterWorker.this);
                        break;
                    case Intent.ACTION_SCREEN_OFF:
                        // Screen off stores the time in the lock_curr_milliseconds preference and
                        // in LockTimeStore, then halts the loop and the tasks under logTag.
                        long curtime = System.currentTimeMillis();
                        PreferenceHelper.getInstance().putLong("lock_curr_milliseconds", curtime);
                        LockTimeStore.saveLockTime(curtime);
                        if (isPassword && !TextUtils.isEmpty(LockTimeStore.getLastPackage()))
                            getLockHelper().lockPackage(LockTimeStore.getLastPackage());
                        running.set(false);
                        MessageHub.stop(logTag);
                        break;
                    case "UNLOCK_ACTION":
                        setLastApp(intent.getStringExtra("LOCK_SERVICE_LASTAPP"));
                        // A missing time extra keeps the previous value, while a missing app extra
                        // sets lastApp to null.
                        setLastTime(intent.getLongExtra("LOCK_SERVICE_LASTTIME", getLastTime()));
                        break;
                }

            } else if (msg.what == 123) {
                // Message 123 locks through LockService rather than showing the password screen.
                lockPackageFromWorker(LockLockMasterWorker.this, (String) msg.obj);
            }
            return false;
        }
    });
}
