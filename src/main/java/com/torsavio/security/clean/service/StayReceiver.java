/*
 * Broadcast receiver that only logs the action of each received intent at debug level and does no
 * other work.
 */
package com.torsavio.security.clean.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class StayReceiver extends BroadcastReceiver {
    public static final String TAG = StayReceiver.class.getSimpleName();

    @Override
    public void onReceive( Context context,  Intent intent) {
        Log.d(TAG, "onReceive, action = " + intent.getAction());
    }
}
