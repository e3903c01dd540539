/*
 * Initializes the push client singleton once, when the application process starts.
 */
package com.torsavio.jpush;

import android.app.Application;

import unnamed.PushClient;

public class JPushApp extends Application  {

    @Override
    public void onCreate() {
        super.onCreate();
        PushClient.getInstance(this).init();
    }
}
