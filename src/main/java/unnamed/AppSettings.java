/*
 * Wraps a single private SharedPreferences file named "settings" behind a singleton, with typed
 * getters and setters for fixed keys and generic getBoolean/getInt/setBoolean/setInt/setLong for
 * any key. init must run before any other method, because prefs stays null until then and every
 * accessor dereferences it. Every write uses apply(), which updates the in-memory values at once
 * and writes them to disk in the background. The cooldown and recency checks compare a stored
 * millisecond timestamp with System.currentTimeMillis() against a fixed window of 180000 ms, which
 * is three minutes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.MainThread;

public class AppSettings {
    /**
     * The instance is created the first time getInstance touches Holder, not when AppSettings
     * itself is loaded.
     */
    public static class Holder {
        public static AppSettings INSTANCE = new AppSettings();
    }

    /**
     * Null until init(Context) runs; any getter or setter called before that throws a
     * NullPointerException.
     */
    public SharedPreferences prefs;

    public static AppSettings getInstance() {
        return Holder.INSTANCE;
    }

    public boolean isRealTimeProtectionEnabled() {
        return this.prefs.getBoolean("enable_real_time_protection", true);
    }

    public boolean isShakeBoostEnabled() {
        return this.prefs.getBoolean("shake_boost_enable", true);
    }

    public boolean isShortcutCreated() {
        return this.prefs.getBoolean("created_shortcut", false);
    }

    public boolean isShortcutEnabled() {
        return this.prefs.getBoolean("shortcut_enable", true);
    }

    public boolean isTabStatsDisabled() {
        return this.prefs.getBoolean("disable_tab_stats", false);
    }

    public boolean isToolTabFirstImpression() {
        return this.prefs.getBoolean("tool_tab_first_impression", false);
    }

    public boolean isWifiScanEnabled() {
        return this.prefs.getBoolean("enable_wifi_scan", true);
    }

    public boolean isBatterySaverCooldownOver() {
        // A time that was never stored reads as 0, so the difference is the whole epoch time and
        // the result is true. For example, stored 1,000,000 and now 1,100,000 gives 100000, which
        // is not over 180000, so the result is false.
        return System.currentTimeMillis() - getLastBatterySaverTime() > 180000;
    }

    public boolean isCoolerCooldownOver() {
        long lastCoolerTime = getLastCoolerTime();
        // A stored 0 counts as over straight away; otherwise the same strict greater-than 180000
        // ms test applies.
        return lastCoolerTime == 0 || System.currentTimeMillis() - lastCoolerTime > 180000;
    }

    public boolean isDrawerGuideNeeded() {
        return this.prefs.getBoolean("need_guide_drawer", true);
    }

    /**
     * The generic setters can write any key, including the ones the typed getters read, so callers
     * must match the key string and the value type exactly.
     */
    public void setBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    @MainThread
    public void init(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("settings", 0);
    }

    public void setInt(String key, int value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public void setLong(String key, long value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public void setAfMediaSource(String value) {
        this.prefs.edit().putString("af_media_source", value).apply();
    }

    public void setClipboardRecordEnabled(boolean value) {
        this.prefs.edit().putBoolean("clipboard_record_enabled", value).apply();
    }

    public void setCpuTempPath(String value) {
        this.prefs.edit().putString("cpu_temp_path", value).apply();
    }

    public void setFirstNotification(boolean value) {
        this.prefs.edit().putBoolean("is_first_notification", value).apply();
    }

    public void setWhiteBoxDbInitialized(boolean value) {
        this.prefs.edit().putBoolean("init_white_box_db", value).apply();
    }

    public void setLastBoostSpace(long value) {
        this.prefs.edit().putLong("last_boost_space", value).apply();
    }

    public void setLastWifiTestTime(long value) {
        this.prefs.edit().putLong("last_wifi_test_time", value).apply();
    }

    public void setDrawerGuideNeeded(boolean value) {
        this.prefs.edit().putBoolean("need_guide_drawer", value).apply();
    }

    public void setNewVersionAlertShown(boolean value) {
        this.prefs.edit().putBoolean("new_version_alert_showed", value).apply();
    }

    public void setNotificationClean(boolean value) {
        this.prefs.edit().putBoolean("notification_clean", value).apply();
    }

    public void setNotificationEnabled(boolean value) {
        this.prefs.edit().putBoolean("enable_notification", value).apply();
    }

    public void setLastNewVersionCode(int value) {
        this.prefs.edit().putInt("last_new_versioncode", value).apply();
    }

    public void setShortcutCreated(boolean value) {
        this.prefs.edit().putBoolean("created_shortcut", value).apply();
    }

    public void setTotalSpace(long value) {
        this.prefs.edit().putLong("total_space", value).apply();
    }

    public void recordFirstLaunch() {
        // The timestamp is written only while the stored value is 0, so the first call fixes it
        // and later calls change nothing.
        if (getFirstLaunch() == 0) {
            this.prefs.edit().putLong("first_launch", System.currentTimeMillis()).apply();
        }
    }

    public AppSettings() {
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    public long getLastBoostSpace() {
        return this.prefs.getLong("last_boost_space", 0);
    }

    public long getLastBoostTime() {
        return this.prefs.getLong("last_boost_time", 0);
    }

    public long getLastCoolerTime() {
        return this.prefs.getLong("last_cooler_time", 0);
    }

    public long getLastJunkCleanTime() {
        return this.prefs.getLong("last_junk_clean_time", 0);
    }

    public long getLastBatterySaverTime() {
        return this.prefs.getLong("last_battery_saver_time", 0);
    }

    public long getLastWifiTestTime() {
        return this.prefs.getLong("last_wifi_test_time", 0);
    }

    public int getLastNewVersionCode() {
        return this.prefs.getInt("last_new_versioncode", 0);
    }

    public String getShakeLevel() {
        // The shake level is stored as a string, and its default is "1".
        return this.prefs.getString("shake_level_setting", String.valueOf(1));
    }

    public String getTempUnit() {
        return this.prefs.getString("temp_unit", "\u2103");
    }

    public long getTotalSpace() {
        return this.prefs.getLong("total_space", 0);
    }

    public boolean isAutoBoostEnabled() {
        return this.prefs.getBoolean("enable_auto_boost", true);
    }

    public boolean isBoostChargeEnabled() {
        return this.prefs.getBoolean("enable_boost_charge", true);
    }

    public boolean isClipboardRecordEnabled() {
        return this.prefs.getBoolean("clipboard_record_enabled", true);
    }

    public boolean isBoostRecent() {
        // The window is strict: if no boost time was ever stored, now minus 0 is far above 180000,
        // so the result is false.
        return System.currentTimeMillis() - getLastBoostTime() < 180000;
    }

    public boolean isFirstLaunch() {
        return this.prefs.getBoolean("is_first_launch", true);
    }

    public boolean isFirstNotification() {
        return this.prefs.getBoolean("is_first_notification", true);
    }

    public long getFirstLaunch() {
        return this.prefs.getLong("first_launch", 0);
    }

    public boolean isWhiteBoxDbInitialized() {
        return this.prefs.getBoolean("init_white_box_db", false);
    }

    public boolean isNewVersionAlertShown() {
        return this.prefs.getBoolean("new_version_alert_showed", false);
    }

    public boolean isNotificationClean() {
        // Below API 18 this returns false whatever value is stored.
        if (Build.VERSION.SDK_INT >= 18) {
            return this.prefs.getBoolean("notification_clean", false);
        }
        return false;
    }

    public boolean isNotificationEnabled() {
        return this.prefs.getBoolean("enable_notification", true);
    }

    /**
     * Unlike the other setters, this one and the three that follow take no argument and store the
     * current time.
     */
    public void setLastBoostTime() {
        this.prefs.edit().putLong("last_boost_time", System.currentTimeMillis()).apply();
    }

    public void setLastCoolerTime() {
        this.prefs.edit().putLong("last_cooler_time", System.currentTimeMillis()).apply();
    }

    public void setLastJunkCleanTime() {
        this.prefs.edit().putLong("last_junk_clean_time", System.currentTimeMillis()).apply();
    }

    public void setLastBatterySaverTime() {
        this.prefs.edit().putLong("last_battery_saver_time", System.currentTimeMillis()).apply();
    }

    public String getCpuTempPath() {
        // Returns null until setCpuTempPath has stored a value.
        return this.prefs.getString("cpu_temp_path", null);
    }
}
