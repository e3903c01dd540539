/*
 * Runs queued monitor work in the background: each handled intent is logged and the next monitor
 * alarm is armed five minutes out, so the alarm and this job keep re-arming each other.
 */
package com.torsavio.security.clean.ui.applock.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import java.text.SimpleDateFormat;

import unnamed.Logger;

public class MonitorJob extends JobIntentService {
    public static final String logTag = MonitorJob.class.getSimpleName();
    public static int jobId = 1024 * 4;

    public MonitorJob() {
        new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    }

    public static void startMonitorJob(Context context, Intent intent){
        enqueueWork(context, MonitorJob.class, jobId, intent);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        Logger.info(logTag, "onHandleWork: " + intent);
        // The delay is in minutes; setAlarm turns 5 into 300000 ms.
        MonitorReceiver.scheduleMonitor(getApplicationContext(), 5L);
        stopSelf();
    }
}
