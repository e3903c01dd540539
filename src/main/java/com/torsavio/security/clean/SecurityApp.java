/*
 * Application subclass that, only in the app's main process, sets up preferences, settings,
 * consent-gated SDKs, startup tasks, modules and a network receiver, then watches activity
 * lifecycles. It holds process-wide statics (instance, appContext, launchSource, wxApi) that other
 * code reads through getters; instance is set in every process, but appContext is set only in the
 * main one. The registered activity callbacks keep a count of started activities to detect the
 * first start and the last stop, and report page resume and pause. recordLaunchSource keeps only
 * the first launch source and triggers wake-up handling for sources other than the launcher.
 */
package com.torsavio.security.clean;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.taurusx.ads.core.api.tracker.AdUnitInfo;
import com.taurusx.ads.core.api.tracker.SimpleTrackerListener;
import com.taurusx.ads.core.api.tracker.TrackerInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.torsavio.security.clean.ui.wifispeed.NetBroadcastReceiver;

import java.util.HashMap;
import java.util.Map;

import org.litepal.LitePalApplication;

import unnamed.AppSettings;
import unnamed.AwakeHandler;
import unnamed.ClipboardDataManager;
import unnamed.DeviceUtil;
import unnamed.Logger;
import unnamed.ModuleLoader;
import unnamed.PreferenceHelper;
import unnamed.PrivacyManager;
import unnamed.SdkInitializer;
import unnamed.StartupTasks;
import unnamed.StatisticReporter;

public class SecurityApp extends LitePalApplication {
    public static IWXAPI wxApi;
    public static SecurityApp instance;
    public static String launchSource = null;

    /**
     * Counts activities between onActivityStarted and onActivityStopped as maintained by
     * lifecycleCallbacks; zero means no activity is currently started.
     */
    public static int activityCount = 0;

    public static int getActivityCount() {
        return activityCount;
    }

    /**
     * Post-increment, so the returned value is the count before the change; the callbacks ignore
     * it and read the new count through getActivityCount.
     */
    public static int incrementActivityCount() {
        return activityCount++;
    }

    /**
     * Returns the count before the decrement; onActivityStopped reads the updated value afterwards
     * through getActivityCount.
     */
    public static int decrementActivityCount() {
        return activityCount--;
    }

    public static void notifyFirstActivityStarted(SecurityApp securityApp, Activity activity) {
        securityApp.onFirstActivityStart(activity);
    }

    public static void notifyLastActivityStopped(SecurityApp securityApp) {
        securityApp.onLastActivityStop();
    }

    public final void onFirstActivityStart(Activity activity) {
    }

    public final void onLastActivityStop() {
    }


    /**
     * The zero check comes before incrementing on start and after decrementing on stop. With two
     * activities: A starts (count 0, first-start fires, count 1), B starts (count 2), A stops
     * (count 1), B stops (count 0, last-stop fires). Moving between activities keeps the count
     * above zero, because Android starts the next activity before it stops the previous one.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (getActivityCount() == 0) {
                notifyFirstActivityStarted(SecurityApp.this, activity);
            }
            incrementActivityCount();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resume and pause are reported for every activity, whatever the started count is.
            StatisticReporter.reportPageResume(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            StatisticReporter.reportPagePause(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            decrementActivityCount();
            if (getActivityCount() == 0) {
                notifyLastActivityStopped(SecurityApp.this);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public static String getLaunchSource() {
        return launchSource;
    }

    public SecurityApp() {
        // Each tracker callback copies the same five fields into a string map through
        // String.valueOf, so a null field becomes "null". It then reports the map under its own
        // event name: call-show, click, impression or reward.
        new SimpleTrackerListener() {
            @Override
            public void onAdCallShow(TrackerInfo trackerInfo) {
                // Null tracker info drops the event without reporting; the click, impression and
                // reward handlers use the same guard.
                if (trackerInfo == null) return;
                Map<String, String> props = new HashMap<>();
                props.put("ecpm", String.valueOf(trackerInfo.geteCPM()));
                props.put("type", String.valueOf(trackerInfo.getAdType()));
                props.put("netid", String.valueOf(trackerInfo.getNetworkId()));
                props.put("unitid", String.valueOf(trackerInfo.getAdUnitId()));
                props.put("unitname", String.valueOf(trackerInfo.getAdUnitName()));
                StatisticReporter.reportEventLocal(getApplicationContext(), "w_ad_show", null, props);
                Logger.debug("turbo", "w_ad_show : " + props);
            }

            @Override
            public void onAdClicked(TrackerInfo trackerInfo) {
                if (trackerInfo == null) return;
                Map<String, String> props = new HashMap<>();
                props.put("ecpm", String.valueOf(trackerInfo.geteCPM()));
                props.put("type", String.valueOf(trackerInfo.getAdType()));
                props.put("netid", String.valueOf(trackerInfo.getNetworkId()));
                props.put("unitid", String.valueOf(trackerInfo.getAdUnitId()));
                props.put("unitname", String.valueOf(trackerInfo.getAdUnitName()));
                StatisticReporter.reportEventLocal(getApplicationContext(), "w_ad_click", null, props);
                Logger.debug("turbo", "w_ad_click : " + props);
            }

            @Override
            public void onAdShown(TrackerInfo trackerInfo) {
                if (trackerInfo == null) return;
                Map<String, String> props = new HashMap<>();
                props.put("ecpm", String.valueOf(trackerInfo.geteCPM()));
                props.put("type", String.valueOf(trackerInfo.getAdType()));
                props.put("netid", String.valueOf(trackerInfo.getNetworkId()));
                props.put("unitid", String.valueOf(trackerInfo.getAdUnitId()));
                props.put("unitname", String.valueOf(trackerInfo.getAdUnitName()));
                StatisticReporter.reportEventLocal(getApplicationContext(), "w_ad_imp", null, props);
                Logger.debug("turbo", "w_ad_imp : " + props);
            }

            @Override
            public void onAdUnitCallShow(AdUnitInfo adUnitInfo) {
                // Title and click URL are read from nested ad content that may be absent. Any
                // exception leaves props empty and clickUrl null.
                Map<String, String> props = new HashMap<>();
                String clickUrl = null;
                try {
                    String title = adUnitInfo.getAdContentInfo().getTitle();
                    clickUrl = adUnitInfo.getAdContentInfo().getClickUrl();
                    props.put("adinfo", title + " - " + clickUrl);
                } catch (Exception e) {
                }

                // Only sent when a click URL was read. For example, content with a title but an
                // empty click URL still puts "title - " into props, but nothing is reported; the
                // debug log below runs in every case.
                if (!TextUtils.isEmpty(clickUrl)) {
                    StatisticReporter.reportEventAll(getApplicationContext(), "w_ad_info", null, props);
                }

                Logger.debug("Probe", "w_ad_info : " + props);
            }

            @Override
            public void onRewarded(TrackerInfo trackerInfo) {
                // The superclass handler runs first, even for null tracker info.
                super.onRewarded(trackerInfo);
                if (trackerInfo == null) return;
                Map<String, String> props = new HashMap<>();
                props.put("ecpm", String.valueOf(trackerInfo.geteCPM()));
                props.put("type", String.valueOf(trackerInfo.getAdType()));
                props.put("netid", String.valueOf(trackerInfo.getNetworkId()));
                props.put("unitid", String.valueOf(trackerInfo.getAdUnitId()));
                props.put("unitname", String.valueOf(trackerInfo.getAdUnitName()));
                StatisticReporter.reportEventLocal(SecurityApp.getAppContext(), "w_ad_reward", null, props);
                Logger.debug("turbo", "w_ad_reward : " + props);
            }
        };
    }

    public static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static SecurityApp getInstance() {
        return instance;
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }

    /**
     * Only the first call with a non-null source takes effect in a process. A first call with
     * "push" stores it, runs AwakeHandler.onAwake and reports "awake_push", and every later call
     * is ignored. A launcher start stores and reports its source but skips the wake-up handling. A
     * null src leaves launchSource null, so a later call can still record.
     */
    public static void recordLaunchSource(Context context, String src) {
        if (launchSource == null) {
            launchSource = src;
            if (!TextUtils.equals(src, "action_awake_from_launcher")) {
                AwakeHandler.onAwake(context);
            }
            StatisticReporter.reportEvent(context, "awake_" + src);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // Super runs first so the base context exists before MultiDex.install uses it to load
        // secondary dex files. A RuntimeException from the install is swallowed and startup
        // continues.
        super.attachBaseContext(base);
        try {
            MultiDex.install(SecurityApp.this);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Scans running processes for the current pid; if several entries match, the last one wins.
     * The result stays "" when the ActivityManager is unavailable or no entry matches.
     */
    public final String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                }
            }
        }
        return processName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the process check, so getInstance works in every process, while appContext
        // and all setup below happen only in the main process.
        instance = this;

        if (isMainProcess()) {
            appContext = getApplicationContext();
            Logger.info("turbo", "channel : " + DeviceUtil.getChannel(appContext));
            PreferenceHelper.getInstance().init(this);
            AppSettings.getInstance().init(this);
            // SDKs are initialised at launch only when the user has already agreed to the privacy
            // terms; otherwise this launch skips them.
            if (PrivacyManager.getInstance(this).isAgreed()) {
                SdkInitializer.init(this);
            }
            StartupTasks.run();
            ModuleLoader.getInstance().load(this);
            initModules();
            // Registered last, so activity counting and page reporting begin only after the
            // modules are loaded; other processes get no callbacks.
            registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public void initModules() {
        AppSettings.getInstance().recordFirstLaunch();
        ClipboardDataManager.getInstance().init(this);
        // Registered on the application itself, so it receives Wi-Fi network state changes
        // independently of any activity.
        registerReceiver(new NetBroadcastReceiver(), new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    /**
     * A secondary process runs under a name such as "package:suffix", which differs from the
     * package name, so this returns false there. It also returns false when the name lookup yields
     * "".
     */
    public boolean isMainProcess() {
        return getApplicationContext().getPackageName().equals(getCurrentProcessName());
    }
}
