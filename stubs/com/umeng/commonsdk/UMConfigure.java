// Stand-in for the Umeng common SDK: nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init channel " + channel);
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
