/*
 * Receives push SDK callbacks and logs them under the "jpush" tag. Alias, tag and tag-check
 * results and the registration ID are only logged. Message and notification events are logged with
 * empty text and then handed to the superclass handling.
 */
package com.torsavio.jpush;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import unnamed.Logger;

public class WmsPushReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // The message is logged through its string form, and no result code is inspected here.
        Logger.info("jpush","jPushMessage : "+jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.info("jpush","jPushMessage : "+jPushMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Logs an empty message, so the log shows only that the callback fired.
        Logger.info("jpush","");
        // Passing the event to super keeps the SDK's default handling of it.
        super.onMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Logger.info("jpush","");
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Logger.info("jpush","");
        super.onNotifyMessageDismiss(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Logger.info("jpush","");
        super.onNotifyMessageOpened(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageUnShow(Context context, NotificationMessage notificationMessage) {
        Logger.info("jpush","");
        super.onNotifyMessageUnShow(context, notificationMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        // The registration ID arrives here and is only logged, not stored.
        Logger.info("jpush","RegistrationID : "+s);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.info("jpush","jPushMessage : "+jPushMessage);
    }
}
