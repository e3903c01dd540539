/*
 * Thin wrapper over the private shared preferences file avl_engine. Every instance on the same app
 * reads that one file, so settings written through AppContext are seen by the instance scanWifi
 * creates.
 */
package com.cyroza.engine.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The engine's settings: AVLA_DATA_VERSION, conf.version, and the server base URL
 * (AVL_SERVER_URL) and TLS check host (AVL_TLS_HOST).
 */
public final class EngineConfig {
    public static final String SERVER_URL = "AVL_SERVER_URL";
    public static final String TLS_HOST = "AVL_TLS_HOST";
    private final SharedPreferences prefs;

    public EngineConfig(Context context) {
        this.prefs = context.getSharedPreferences("avl_engine", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but later reads through the same preferences see
        // the value at once.
        prefs.edit().putString(key, value).apply();
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }
}
