// Stand-in for the JPush client SDK: no push server. Registration, alias and tags are kept on the device
// and answered, as the real client does after its server replies, through the app's JPushMessageReceiver
// (a broadcast of RECEIVE_MESSAGE to this package). Messages arrive only when a test sends one (deliver).
// A wake comes as the broadcast cn.jpush.android.intent.WakedReceiver with the int extra "type".
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {
    public static final String ACTION_WAKED = "cn.jpush.android.intent.WakedReceiver";

    @Override
    public final void onReceive(Context context, Intent intent) {
        onWake(context, intent.getIntExtra("type", 0));
    }

    public void onWake(Context context, int type) {
        onWake(type);
    }

    public void onWake(int type) {
    }
}
