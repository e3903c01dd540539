/*
 * Keeps a monitor cycle going with a single exact wake-up alarm and relays screen and unlock
 * broadcasts. Each alarm reaches onReceive, which hands the intent to MonitorJob, and that job
 * calls scheduleMonitor to arm the next alarm. The inner receiver posts every broadcast it gets to
 * MessageHub and posts a LockEvent on screen on or off.
 */
package com.torsavio.security.clean.ui.applock.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;

import org.greenrobot.eventbus.EventBus;
import unnamed.LockEvent;
import unnamed.Logger;
import unnamed.MessageHub;

public class MonitorReceiver extends BroadcastReceiver {
    public static final String logTag = MonitorReceiver.class.getSimpleName();

    public static void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(createPendingIntent(context));
    }

    /**
     * Every call builds an equal intent with request code 0, so cancelAlarm and setAlarm always
     * address the same alarm, and FLAG_CANCEL_CURRENT replaces any earlier PendingIntent.
     */
    public static PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent(context, MonitorReceiver.class);
        intent.setAction("www.ttt.fff.intent.action.MONITOR");
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }


    public static void scheduleMonitor(Context context, long delayMin){
        setAlarm(context, false, delayMin);
    }

    /**
     * With isCoreSleepMode true the alarm is set for the current time; otherwise it is set
     * delayMin minutes later, e.g. 5 gives 5 * 60 * 1000 = 300000 ms.
     */
    public static void setAlarm(Context context, boolean isCoreSleepMode, long delayMin) {
        //先取消，防止多开
        cancelAlarm(context);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long delayMillis = delayMin * 60 * 1000;
        long triggerAtMillis = System.currentTimeMillis();
        //立即触发时不加延迟
        if (!isCoreSleepMode) {
            triggerAtMillis += delayMillis;
        }
        // 第一优选，精准控制唤醒，（兼容低版本的精准唤醒）
        //set
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis,
                    createPendingIntent(context));
        }
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //target 小于 23 使用该方法兼容
            //setExact
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis,
                    createPendingIntent(context));
        } else {
            //android 6.0 上需要使用新的方式达到精准控制唤醒的效果
            //setExactAndAllowWhileIdle
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis,
                    createPendingIntent(context));
        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info(logTag, "onReceive: " + intent);
        MonitorJob.startMonitorJob(context, intent);
    }

    /**
     * 锁屏开屏广播
     */
    public static class ServiceReceiverInner extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            {
                // Every broadcast this receiver gets, including screen on, screen off and
                // UNLOCK_ACTION, is posted with what 2457, the value the worker's handler checks
                // before reading the intent's action.
                final Message msg = Message.obtain();
                msg.what = 2457;
                msg.obj = intent;
                MessageHub.post(msg);
            }
            final String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                EventBus.getDefault().post(new LockEvent(4098));
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                EventBus.getDefault().post(new LockEvent(4099));
            }
        }
    }

}
