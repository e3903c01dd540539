// Stand-in for the ByteDance mini-app host's context: the application, the mini app's current
// activity (none until a host activity sets it) and the host's init params (none given here, so
// each param answers the caller's default).
package com.tt.miniapphost;

import android.app.AppGlobals;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppbrandContext {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final AppbrandContext INSTANCE = new AppbrandContext();
    public MiniappHostBase currentActivity;
    public final InitParams initParams = new InitParams();

    public static AppbrandContext getInst() {
        return INSTANCE;
    }

    public Application getApplicationContext() {
        return AppGlobals.getInitialApplication();
    }

    public MiniappHostBase getCurrentActivity() {
        return currentActivity;
    }

    public InitParams getInitParams() {
        return initParams;
    }

    public static class InitParams {
        public final java.util.Map<Integer, String> values = new java.util.HashMap<>();

        /** The host's value for key, or the given default. */
        public String j(int key, String defaultValue) {
            String v = values.get(key);
            return v != null ? v : defaultValue;
        }
    }
}
