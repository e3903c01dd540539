/*
 * Initializes the ad SDK once when the application process starts.
 */
package com.torsavio.optads;

import android.app.Application;

import unnamed.OptAdsSdk;

public class OptAdsApp extends Application  {
    @Override
    public void onCreate() {
        super.onCreate();
        OptAdsSdk.init(this);
    }
}
