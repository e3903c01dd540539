package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.torsavio.security.clean.SecurityApp;
import com.torsavio.security.clean.policy.SplashSkipDisablePolicy;
import com.qq.e.comm.util.StringUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ConfigManager {
    public static final String TAG = "yp2";

    static {
        new Random(System.currentTimeMillis());
    }

    public static void init(Context context) {
    }

    public static boolean isWifiTestEnabled() {
        return getBooleanConfigOrDefault("wifi_test_enable", true);
    }

    public static boolean isWifiTestPlanB() {
        return getBooleanConfigOrDefault("wifi_test_planb", false);
    }

    public static boolean isWifiTestPlanC() {
        return getBooleanConfigOrDefault("wifi_test_planc", false);
    }

    public static String getSplashSkipTtView() {
        try {
            SplashSkipDisablePolicy policy = getSplashSkipDisablePolicy();
            if (policy != null) {
                return new String(Base64.decode(policy.ttViewB64, 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isBackOnSplashAllowed() {
        return getBooleanConfig("allow_back_on_splash_new");
    }

    public static boolean isDialogCancelDirect() {
        return getBooleanConfig("allow_dialog_cancel_direct");
    }

    public static boolean isShowCloseOnAds(Context context) {
        return getBooleanConfigOrDefault("show_close_on_ads", TextUtils.equals(DeviceUtil.getChannel(context), "vivo"));
    }

    public static boolean isAwardCloseFakeEligible(Context context) {
        try {
            String fdeConf = RemoteConfigManager.getInstance().getString("award_close_fake_version", "{\"rate\":0,\"close_version\":0.0.0}");
            AwardCloseConfig config = JsonUtil.fromJson(fdeConf, AwardCloseConfig.class);
            int rate = config.rate;
            String version = config.closeVersion;
            String veVersion = DeviceUtil.getVersionName(context);
            return rate > new Random().nextInt(100) && !version.contains(veVersion);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static SequenceConfig getSequenceConfig(String type) {
        try {
            String value = "";
            char c = 65535;
            int hashCode = type.hashCode();
            if (hashCode != 1179771058) {
                if (hashCode == 1544019921 && type.equals("CONFIG_TYPE_SPINNER")) {
                    c = 0;
                }
            } else if (type.equals("CONFIG_TYPE_SCRATCH")) {
                c = 1;
            }
            if (c == 0) {
                value = RemoteConfigManager.getInstance().getString("spinner_sequence", "{\"act_config\":[{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"}]}");
            } else if (c == 1) {
                value = RemoteConfigManager.getInstance().getString("scratch_sequence", "{\"act_config\":[{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"}]}");
            }
            return JsonUtil.fromJson(value, SequenceConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean getBooleanConfig(String key) {
        return getBooleanConfigOrDefault(key, false);
    }

    public static boolean getBooleanConfigOrDefault(String key, boolean defaultVal) {
        boolean config;
        String value = getConfigValue(key);
        if (!TextUtils.isEmpty(value)) {
            config = Boolean.parseBoolean(value);
        } else {
            config = defaultVal;
        }
        return config;
    }

    public static long getLongConfig(String key) {
        return getLongConfigOrDefault(key, "0");
    }

    public static long getLongConfigOrDefault(String key, String defaultVal) {
        long config;
        String value = getConfigValue(key);
        try {
            config = Long.parseLong(value);
        } catch (Exception e) {
            try {
                config = Long.parseLong(defaultVal);
            } catch (Exception e2) {
                config = 0;
            }
        }
        return config;
    }

    public static CoinRulePolicy getDefaultCoinRulePolicy() {
        try {
            return JsonUtil.fromJson(SecurityApp.getInstance().getString(R.string.clean_title_cooler), CoinRulePolicy.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static CoinRulePolicy getCoinRulePolicy() {
        try {
            String jsonStr = RemoteConfigManager.getInstance().getString("coin_rule_set_policy", "");
            return JsonUtil.fromJson(jsonStr, CoinRulePolicy.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getNewVersionCode() {
        int code = (int) getLongConfig("new_version_code");
        if (code == 0) {
            return 10001;
        }
        return code;
    }

    public static String getNewVersionName() {
        String name = getRemoteConfig("new_version_name");
        Logger.debug(TAG, "getNewVersionName..." + name);
        return name;
    }

    public static String getNewVersionUrl() {
        String url = getRemoteConfig("new_version_url");
        Logger.debug(TAG, "getVersionUrl..." + url);
        return url;
    }

    public static String getMainEntriesConfig() {
        Logger.debug(TAG, "getMainEntriesConfig...");
        String config = getRemoteConfig("main_entries_config");
        if (TextUtils.isEmpty(config)) {
            return "{\"span_count\":2,\"functions\":[{\"local\":true,\"function\":\"security\"},{\"local\":true,\"function\":\"boost\"},{\"local\":true,\"function\":\"wechat\"},{\"local\":true,\"function\":\"cooler\"}]}";
        }
        return config;
    }

    public static String getWifiSpeedUrlConfig() {
        return getRemoteConfig("wifi_speed_url_config");
    }

    public static String getSecurityFunctionsConfig() {
        Logger.debug(TAG, "getSecurityFunctions...");
        String config = getRemoteConfig("security_functions_config");
        if (TextUtils.isEmpty(config)) {
            return "[{\"function\":\"security\",\"local\":true},{\"function\":\"app_lock\",\"local\":true},{\"function\":\"wifi\",\"local\":true},{\"function\":\"safe_photo\",\"local\":true},{\"function\":\"clipboard\",\"local\":true}]";
        }
        return config;
    }

    public static String getOptimizeFunctionsConfig() {
        Logger.debug(TAG, "getOptimizeFunction...");
        String config = getRemoteConfig("optimize_functions_config");
        if (TextUtils.isEmpty(config)) {
            return "[{\"function\":\"clean\",\"local\":true},{\"function\":\"boost\",\"local\":true},{\"function\":\"wechat\",\"local\":true},{\"function\":\"cooler\",\"local\":true},{\"function\":\"saver\",\"local\":true},{\"function\":\"app_manager\",\"local\":true},{\"function\":\"largefile\",\"local\":true},{\"function\":\"notification_cleaner\",\"local\":true}]";
        }
        return config;
    }

    public static String getPromotionAppsConfig() {
        Logger.debug(TAG, "getPromotionApps...");
        String config = getRemoteConfig("configured_apps_config");
        if (TextUtils.isEmpty(config)) {
            return "";
        }
        return config;
    }

    public static String getConfigIgnoringDashes(String key) {
        String tempKey = key;
        if (!TextUtils.isEmpty(key)) {
            tempKey = tempKey.replaceAll("-", "");
        }
        return getRemoteConfig(tempKey);
    }

    public static String getHideAppIconConfig() {
        String config = getRemoteConfig("hide_app_icon_config");
        if (TextUtils.isEmpty(config)) {
            return "0";
        }
        return config;
    }

    public static int getRetentionMainActivityTime() {
        String stringValue = RemoteConfigManager.getInstance().getString("retention_main_activity_time", null);
        if (stringValue == null) {
            return 12;
        }
        return Integer.parseInt(stringValue);
    }

    public static int getMainTimeStart() {
        String stringValue = RemoteConfigManager.getInstance().getString("main_time_start", null);
        if (stringValue == null) {
            return 6;
        }
        return Integer.parseInt(stringValue);
    }

    /** "0" keeps the legacy starter off; any other value, or none, lets it run. */
    public static String getLegacyStartFlag() {
        String value = getConfigValue("legacy_start_flag");
        return value == null ? "1" : value;
    }

    public static void loadTestData(String assetName) {
        RemoteConfigManager.getInstance().loadTestData(assetName);
    }

    public static int getCpuCoolerCondition() {
        return (int) getLongConfig("cpu_cooler_condition");
    }

    public static long getScanEngineConfig() {
        return getLongConfigOrDefault("scan_engine_config", String.valueOf(1));
    }

    public static String getCloudConfig(String key) {
        return RemoteConfigManager.getInstance().getString(key, null);
    }

    public static String getUmengConfig(String key) {
        String errMsg = null;
        try {
            Class<?> descriptionComposerClass = Class.forName("com.umeng.cconfig.UMRemoteConfig");
            Object descriptionComposerObj = descriptionComposerClass.getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
            Object result = descriptionComposerClass.getMethod("getConfigValue", String.class).invoke(descriptionComposerObj, key);
            return result == null ? null : (String) result;
        } catch (Exception exp) {
            errMsg = String.valueOf(exp);
            return null;
        } catch (Error err) {
            errMsg = String.valueOf(err);
            return null;
        } finally {
            if (!TextUtils.isEmpty(errMsg)) {
                Logger.info("turbo", "umeng error : " + errMsg);
            }
        }
    }

    public static String getConfigValue(String key) {
        String value = getUmengConfig(key);
        if (!TextUtils.isEmpty(value)) {
            Logger.info("turbo", "umeng config [" + key + "] : " + value);
            return value;
        }
        String value2 = getCloudConfig(key);
        if (TextUtils.isEmpty(value2)) {
            Logger.info("turbo", "config [" + key + "] : null");
            return null;
        }
        Logger.info("turbo", "cloud config [" + key + "] : " + value2);
        return value2;
    }

    public static String getRemoteConfig(String key) {
        return getConfigValue(key);
    }

    public static List<String> getFeatureEnableChannels() {
        String value = getConfigValue("feature_enable_channels");
        if (!TextUtils.isEmpty(value)) {
            return Arrays.asList(value.split(","));
        }
        return null;
    }

    public static SplashSkipDisablePolicy getSplashSkipDisablePolicy() {
        try {
            String jsonStr = getConfigValue("splash_skip_disable_policy");
            if (TextUtils.isEmpty(jsonStr)) {
                jsonStr = null;
            }
            return JsonUtil.fromJson(jsonStr, SplashSkipDisablePolicy.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isCiteAllowed(String cite) {
        try {
            if (StringUtil.isEmpty(cite)) {
                return true;
            }
            SplashSkipDisablePolicy policy = getSplashSkipDisablePolicy();
            if (policy == null || policy.disableCites == null) {
                return false;
            }
            for (String s : policy.disableCites) {
                if (cite.contains(s)) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static SplashSkipDisablePolicy.Item findSplashSkipItem(String unit) {
        try {
            SplashSkipDisablePolicy policy = getSplashSkipDisablePolicy();
            if (policy == null || policy.items == null) {
                return null;
            }
            for (SplashSkipDisablePolicy.Item item : policy.items) {
                if (item != null && TextUtils.equals(item.unit, unit)) {
                    return item;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean shouldApplyRate(String unit, String cite) {
        try {
            if (isCiteAllowed(cite)) {
                SplashSkipDisablePolicy.Item item = findSplashSkipItem(unit);
                if (item != null) {
                    return RateUtil.isHit(item.rate);
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
