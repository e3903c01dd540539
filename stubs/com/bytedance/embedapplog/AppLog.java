// Stand-in for the ByteDance AppLog analytics SDK: events go to android.util.Log.
package com.bytedance.embedapplog;

import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", "event " + event + " " + params);
    }
}
