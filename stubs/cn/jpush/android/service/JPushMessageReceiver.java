// Stand-in for the JPush client SDK: no push server. Registration, alias and tags are kept on the device
// and answered, as the real client does after its server replies, through the app's JPushMessageReceiver
// (a broadcast of RECEIVE_MESSAGE to this package). Messages arrive only when a test sends one (deliver).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String op = intent.getStringExtra(JPushInterface.EXTRA_OP);
        Object m = intent.getSerializableExtra(JPushInterface.EXTRA_MESSAGE);
        if (op == null) return;
        switch (op) {
            case "register": onRegister(context, (String) m); break;
            case "alias": onAliasOperatorResult(context, (JPushMessage) m); break;
            case "tags": onTagOperatorResult(context, (JPushMessage) m); break;
            case "checkTag": onCheckTagOperatorResult(context, (JPushMessage) m); break;
            case "message": onMessage(context, (CustomMessage) m); break;
            case "notifyArrived": onNotifyMessageArrived(context, (NotificationMessage) m); break;
            case "notifyOpened": onNotifyMessageOpened(context, (NotificationMessage) m); break;
            case "notifyDismiss": onNotifyMessageDismiss(context, (NotificationMessage) m); break;
            case "notifyUnShow": onNotifyMessageUnShow(context, (NotificationMessage) m); break;
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageUnShow(Context context, NotificationMessage message) {
    }
}
