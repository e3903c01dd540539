// Stand-in for the GeTui push SDK: no push server. The client id is made on the device; alias and tag
// calls are kept there and answered, as the real client does after its server replies, through the
// GTIntentService the app registers. Messages arrive only when a test sends one (deliver).
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    public static final String EXTRA_TYPE = "gt_type";
    public static final String EXTRA_VALUE = "gt_value";
    public static final String TYPE_PID = "pid", TYPE_CLIENT_ID = "cid", TYPE_ONLINE = "online", TYPE_COMMAND = "cmd",
            TYPE_MESSAGE = "msg", TYPE_NOTIFICATION_ARRIVED = "arrived", TYPE_NOTIFICATION_CLICKED = "clicked";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getStringExtra(EXTRA_TYPE) != null) {
            Object v = intent.getSerializableExtra(EXTRA_VALUE);
            switch (intent.getStringExtra(EXTRA_TYPE)) {
                case TYPE_PID: onReceiveServicePid(this, (Integer) v); break;
                case TYPE_CLIENT_ID: onReceiveClientId(this, (String) v); break;
                case TYPE_ONLINE: onReceiveOnlineState(this, (Boolean) v); break;
                case TYPE_COMMAND: onReceiveCommandResult(this, (GTCmdMessage) v); break;
                case TYPE_MESSAGE: onReceiveMessageData(this, (GTTransmitMessage) v); break;
                case TYPE_NOTIFICATION_ARRIVED: onNotificationMessageArrived(this, (GTNotificationMessage) v); break;
                case TYPE_NOTIFICATION_CLICKED: onNotificationMessageClicked(this, (GTNotificationMessage) v); break;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
