/*
 * Sends analytics events for the app's screens and features to Umeng (MobclickAgent), the AppLog
 * SDK, AppsFlyer and AdSdkTracker. Most reporters funnel into reportEventAll, which checks
 * ReportSettings, adds the launch source under awake_attribuition, and fans out to Umeng, AppLog
 * and AdSdkTracker. Permission-guide events go through reportPermissionGuide to Umeng and
 * AppsFlyer instead. init2 is expected to run first: it stores appContext for the reporters that
 * take no Context and initialises Umeng and the ad SDK.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.bytedance.embedapplog.AppLog;
import com.torsavio.security.clean.SecurityApp;
import com.torsavio.security.clean.data.permissionguide.PermissionGuideInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticReporter {
    /**
     * Null until init2 assigns it. reportUnlockSuccess, reportCreatePassword, reportForgetPassword
     * and reportLockShow pass this value on as their Context.
     */
    public static Context appContext;

    public StatisticReporter() {
    }

    /**
     * Maps the guide's scene to a scene-specific event; for example, scene 3 gives
     * report_show_CPU_guide, and any value outside 1 to 6 falls to the main-guide key. It then
     * also sends the aggregate total event, so each call produces two events.
     */
    public static void reportGuideShow(Context context, PermissionGuideInfo info) {
        String key = "";
        switch(info.scene) {
            case 1:
                key = "report_show_junk_guide";
                break;
            case 2:
                key = "report_show_boost_guide";
                break;
            case 3:
                key = "report_show_CPU_guide";
                break;
            case 4:
                key = "report_show_anti_guide";
                break;
            case 5:
                key = "report_show_wifi_guide";
                break;
            case 6:
                key = "report_show_battery_guide";
                break;
            default:
                key = "report_show_main_guide";
        }

        reportPermissionGuide(context, key, info);
        reportPermissionGuide(context, "report_show_guide_total", info);
    }

    /**
     * Uses the same scene mapping as reportGuideShow, but for enable-button clicks, paired with
     * the click total event.
     */
    public static void reportGuideEnableClick(Context context, PermissionGuideInfo info) {
        String key = "";
        switch(info.scene) {
            case 1:
                key = "report_junk_guide_enable_click";
                break;
            case 2:
                key = "report_boost_guide_enable_click";
                break;
            case 3:
                key = "report_CPU_guide_enable_click";
                break;
            case 4:
                key = "report_anti_guide_enable_click";
                break;
            case 5:
                key = "report_wifi_guide_enable_click";
                break;
            case 6:
                key = "report_battery_guide_enable_click";
                break;
            default:
                key = "report_main_guide_enable_click";
        }

        reportPermissionGuide(context, key, info);
        reportPermissionGuide(context, "report_guide_enable_click_total", info);
    }

    /**
     * Uses the same scene mapping for granted permissions, paired with the grant total event.
     */
    public static void reportGuideGrant(Context context, PermissionGuideInfo info) {
        String key = "";
        switch(info.scene) {
            case 1:
                key = "report_junk_guide_grant";
                break;
            case 2:
                key = "report_boost_guide_grant";
                break;
            case 3:
                key = "report_CPU_guide_grant";
                break;
            case 4:
                key = "report_anti_guide_grant";
                break;
            case 5:
                key = "report_wifi_guide_grant";
                break;
            case 6:
                key = "report_battery_guide_grant";
                break;
            default:
                key = "report_main_guide_grant";
        }

        reportPermissionGuide(context, key, info);
        reportPermissionGuide(context, "report_guide_grant_total", info);
    }

    /**
     * The virus name is sent as the entry_point parameter, just as type is in the other
     * single-argument reporters.
     */
    public static void reportRtpVirusFound(Context context, String virusName) {
        reportEventAll(context, "rtp_virus_found", virusName, (Map)null);
    }

    public static void reportScanVirusFound(Context context, String virusName) {
        reportEventAll(context, "scan_virus_found", virusName, (Map)null);
    }

    // Only builds the parameters; nothing is sent
    public static void reportEntryPoint(String eventName, String type) {
        try {
            new JSONObject().put("entry_point", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Intentionally not reported
    public static void reportDisabled(String type) {
    }

    /**
     * Uses the static appContext rather than a parameter, so a call before init2 passes a null
     * Context on.
     */
    public static void reportUnlockSuccess(String type) {
        reportEventAll(appContext, "unlock_success", type, (Map)null);
    }

    public static void reportCreatePassword(String type) {
        reportEventAll(appContext, "create_password", type, (Map)null);
    }

    public static void reportForgetPassword(String type) {
        reportEventAll(appContext, "forget_password", type, (Map)null);
    }

    public static void reportLockShow(String type) {
        reportEventAll(appContext, "lock_show", type, (Map)null);
    }

    /**
     * reportEvent passes an empty type, so no entry_point comes from it.
     */
    public static void reportJunkPermissionRequest(Context context) {
        reportEvent(context, "junk_permission_request");
    }

    public static void reportJunkPermissionRequestAccess(Context context) {
        reportEvent(context, "junk_permission_request_acess");
    }

    public static void reportJunkPermissionRequestFail(Context context) {
        reportEvent(context, "junk_permission_request_fail");
    }

    public static void reportJunkPermissionGrant(Context context) {
        reportEvent(context, "junk_permission_grant");
    }

    public static void reportShakeBoostSplashShow(Context context) {
        reportEvent(context, "shakeboost_splash_show");
    }

    public static void reportShakeBoostSetDisable(Context context) {
        reportEvent(context, "shakeboostset_disable");
    }

    public static void reportShakeBoostStart(Context context) {
        reportEvent(context, "shakeboost_start");
    }

    public static void reportWifiScanShow(Context context) {
        reportEvent(context, "show_wifi_scan");
    }

    public static void reportClickQuitWifiScan(Context context) {
        reportEvent(context, "click_quit_wifi_scan");
    }

    public static void reportWifiResultShow(Context context) {
        reportEvent(context, "show_wifi_result");
    }

    public static void reportVersionUpdatePopup(Context context) {
        reportEvent(context, "versionupdatepopup");
    }

    public static void reportVersionUpdatePopupDownloadClick(Context context) {
        reportEvent(context, "versionupdatepopupdownload_click");
    }

    public static void reportVersionUpdateDownloadComplete(Context context) {
        reportEvent(context, "versionupdatedownloadcomplete");
    }

    public static void reportVersionUpdateSetClick(Context context, String type) {
        reportEventAll(context, "versionupdateset_click", type, (Map)null);
    }

    public static void reportVersionUpdateSetDownloadClick(Context context) {
        reportEvent(context, "versionupdatesetdownload_click");
    }

    public static void reportVersionUpdateSetDownloadComplete(Context context) {
        reportEvent(context, "versionupdatesetdownloadcomplete");
    }

    public static void reportNotificationPermissionRequestAccess(Context context) {
        reportEvent(context, "notification_permission_request_acess");
    }

    public static void reportNotificationPermissionRequestFail(Context context) {
        reportEvent(context, "notification_permission_request_fail");
    }

    public static void reportNotificationCleanOptimizationClick(Context context) {
        reportEvent(context, "notificationcleanoptimization_click");
    }

    public static void reportNotificationCleanCompleteClick(Context context) {
        reportEvent(context, "notificationcleancomplete_click");
    }

    /**
     * A null context skips the report, but the debug line is still logged.
     */
    public static void reportMainAntivirusClick(Context context, String type) {
        Logger.debug("StatisticManager", "reportMainAntivirusClick");
        if (context != null) {
            reportEventAll(context, "main_antivirus_click", type, (Map)null);
        }

    }

    public static void reportClickJunkClean(Context context) {
        reportEvent(context, "click_junkClean");
    }

    public static void reportResultType(Context context, String type) {
        reportEventAll(context, "result_type", type, (Map)null);
    }

    public static void reportWifiResultType(Context context, String type) {
        reportEventAll(context, "wifi_result_type", type, (Map)null);
    }

    /**
     * Returns without sending anything when ReportSettings has reporting turned off. The launch
     * source is written into the given map itself, so the caller's map is changed. All three
     * senders then read that same map, and only this method also forwards to AdSdkTracker.
     */
    public static void reportEventAll(Context context, String eventName, String type, Map<String, String> paras) {
        if (!ReportSettings.getInstance(context).isReportEnabled()) {
            return;
        }
        // A null map is replaced with a new one so the launch source can always be added.
        if (paras == null) {
            paras = new HashMap();
        }

        if (paras != null) {
            ((Map)paras).put("awake_attribuition", SecurityApp.getLaunchSource());
        }

        sendUmengEvent(context, eventName, type, paras);
        sendAppLogEvent(context, eventName, type, paras);
        AdSdkTracker.trackEvent(context, eventName, paras);
    }

    /**
     * Same as reportEventAll but without the AdSdkTracker call, so the event reaches only Umeng
     * and AppLog.
     */
    public static void reportEventLocal(Context context, String eventName, String type, Map<String, String> paras) {
        if (!ReportSettings.getInstance(context).isReportEnabled()) {
            return;
        }
        if (paras == null) {
            paras = new HashMap();
        }

        if (paras != null) {
            ((Map)paras).put("awake_attribuition", SecurityApp.getLaunchSource());
        }

        sendUmengEvent(context, eventName, type, paras);
        sendAppLogEvent(context, eventName, type, paras);
    }

    /**
     * Builds the AppLog payload from type, as entry_point, plus every map entry whose key and
     * value are both non-empty. A map entry named entry_point overwrites the type. A JSONException
     * stops adding fields, but the event is still sent with what was collected.
     */
    public static void sendAppLogEvent(Context context, String eventName, String type, Map<String, String> paras) {
        JSONObject object = new JSONObject();

        try {
            if (!TextUtils.isEmpty(type)) {
                object.put("entry_point", type);
            }

            if (paras != null && !paras.isEmpty()) {
                Iterator iterator = paras.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry<String, String> entry = (Map.Entry)iterator.next();
                    if (entry != null && !TextUtils.isEmpty((CharSequence)entry.getKey()) && !TextUtils.isEmpty((CharSequence)entry.getValue())) {
                        object.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppLog.onEventV3(eventName, object);
    }

    /**
     * Copies parameters into a fresh map with the same filtering as sendAppLogEvent, so this
     * method leaves the caller's map untouched.
     */
    public static void sendUmengEvent(Context context, String eventName, String type, Map<String, String> paras) {
        Map<String, String> parasMap = new HashMap();
        if (!TextUtils.isEmpty(type)) {
            ((Map)parasMap).put("entry_point", type);
        }

        if (paras != null && !paras.isEmpty()) {
            Iterator iterator = paras.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry)iterator.next();
                if (entry != null && !TextUtils.isEmpty((CharSequence)entry.getKey()) && !TextUtils.isEmpty((CharSequence)entry.getValue())) {
                    ((Map)parasMap).put(entry.getKey(), entry.getValue());
                }
            }
        }

        // When nothing survives the filtering, the event name itself becomes entry_point. For
        // example, shakeboost_start with an empty type and an empty launch source is sent as
        // entry_point=shakeboost_start.
        if (((Map)parasMap).isEmpty()) {
            ((Map)parasMap).put("entry_point", eventName);
        }

        String errorStr = null;

        // Both Exception and Error are caught, so a failing Umeng call does not reach the caller;
        // the failure is only logged as a warning.
        try {
            MobclickAgent.onEvent(context, eventName, (Map)parasMap);
        } catch (Exception e) {
            errorStr = String.valueOf(e);
        } catch (Error e) {
            errorStr = String.valueOf(e);
        }

        if (!TextUtils.isEmpty(errorStr)) {
            Logger.warn("StatisticManager", "sendUmengEvent error : " + errorStr);
        }

    }

    /**
     * Uses the same filtering as sendUmengEvent but has no event-name fallback, so an event can go
     * out with an empty map.
     */
    public static void sendAppsflyerEvent(Context context, String eventName, String type, Map<String, String> paras) {
        Map<String, String> parasMap = new HashMap();
        if (!TextUtils.isEmpty(type)) {
            ((Map)parasMap).put("entry_point", type);
        }

        if (paras != null && !paras.isEmpty()) {
            Iterator iterator = paras.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry)iterator.next();
                if (entry != null && !TextUtils.isEmpty((CharSequence)entry.getKey()) && !TextUtils.isEmpty((CharSequence)entry.getValue())) {
                    ((Map)parasMap).put(entry.getKey(), entry.getValue());
                }
            }
        }

        String errorStr = null;

        try {
            AppsFlyerLib.getInstance().trackEvent(context, eventName, (Map)parasMap);
        } catch (Exception e) {
            errorStr = String.valueOf(e);
        } catch (Error e) {
            errorStr = String.valueOf(e);
        }

        if (!TextUtils.isEmpty(errorStr)) {
            Logger.warn("StatisticManager", "sendAppsflyerEvent error : " + errorStr);
        }

    }

    /**
     * The resume is passed to Umeng only while reporting is enabled, in line with the manual page
     * mode chosen in initUmeng; reportPagePause mirrors it for pauses.
     */
    public static void reportPageResume(Context context) {
        if (ReportSettings.getInstance(context).isReportEnabled()) {
            MobclickAgent.onResume(context);

            try {
                String className = context.getClass().getName();
            } catch (Exception e) {
            }
        }

    }

    public static void reportPagePause(Context context) {
        if (ReportSettings.getInstance(context).isReportEnabled()) {
            MobclickAgent.onPause(context);

            try {
                String className = context.getClass().getName();
            } catch (Exception e) {
            }
        }

    }

    /**
     * Stores the context for the reporters that take no Context, then initialises Umeng before the
     * ad SDK.
     */
    public static void init2(Context context) {
        appContext = context;
        initUmeng(context);
        initAdSdk(context);
    }

    public static void initAdSdk(Context context) {
        AdSdkTracker.init(context);
    }

    /**
     * Any Exception during setup is logged, and the steps after the failing one are skipped.
     * Remote config gets its settings, with auto-update on, before its init. Uncaught exceptions
     * are collected and SDK logging is turned off.
     */
    public static void initUmeng(Context context) {
        try {
            UMConfigure.init(context, "YOUR_UMENG_APP_KEY", DeviceUtil.getChannel(context), 1, (String)null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
            UMRemoteConfig.getInstance().setConfigSettings((new RemoteConfigSettings.Builder()).setAutoUpdateModeEnabled(true).build());
            UMRemoteConfig.getInstance().init(context);
            MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
            MobclickAgent.setCatchUncaughtExceptions(true);
            UMConfigure.setLogEnabled(false);
        } catch (Exception e) {
            Logger.error("StatisticManager", "init umeng:" + e.toString());
        }
    }

    public static void reportEvent(Context context, String eventName) {
        reportEventAll(context, eventName, "", (Map)null);
    }

    /**
     * Like reportEvent, but the caller-supplied type is sent as entry_point.
     */
    public static void reportEventWithEntry(Context context, String eventName, String type) {
        reportEventAll(context, eventName, type, (Map)null);
    }

    /**
     * Sends the guide's permission type, feature and display mode as string parameters to Umeng
     * and AppsFlyer only. It skips the ReportSettings check and the launch-source field that
     * reportEventAll adds.
     */
    public static void reportPermissionGuide(Context context, String eventName, PermissionGuideInfo info) {
        HashMap<String, String> map = new HashMap();
        map.put("permission_guide_permission", String.valueOf(info.permissionType));
        map.put("permission_guide_feature", String.valueOf(info.guideType));
        map.put("permission_guide_mode", String.valueOf(info.showMode));
        sendUmengEvent(context, eventName, (String)null, map);
        sendAppsflyerEvent(context, eventName, (String)null, map);
    }
}
