/*
 * Names each ad placement of the app by a fixed id string, some as static Unit constants and
 * others as instance getters reached through the shared INSTANCE. The ids are literals here; only
 * shouldSkipAd consults remote configuration, and it passes false as its default.
 */
package unnamed;

/** The ad units of the app's screens (ad network unit ids), and whether ads are skipped. */
public class AdConfig {
    /**
     * The instance getters below need an object; callers share this one, since the class holds no
     * state.
     */
    public static final AdConfig INSTANCE = new AdConfig();

    /**
     * Unit constants are built once at class load, and their ids never change afterwards.
     */
    public static final Unit BOOST_AD = new Unit("boost_result_interstitial");
    public static final Unit LOCK_PAGE = new Unit("lock_page_feed");
    public static final Unit TOOLS_FEED = new Unit("tools_tab_feed");
    public static final Unit WITHDRAW = new Unit("withdraw_feed");
    public static final Unit WEATHER_ALERT = new Unit("weather_alert_feed");
    public static final Unit largeFile = new Unit("large_file_interstitial");
    public static final Unit mainBanner = new Unit("app_lock_banner");

    /**
     * Wraps an id so placements can be passed around as typed constants; the package-private
     * constructor keeps new units inside this package.
     */
    public static class Unit {
        private final String id;

        Unit(String id) { this.id = id; }

        public String getId() { return id; }
    }

    /** Remote setting skip_ad: true lets a reward go without watching a video. */
    public static boolean shouldSkipAd() { return ConfigManager.getBooleanConfigOrDefault("skip_ad", false); }

    /**
     * Each getter returns a constant literal, so changing an id here changes it for every caller
     * at once.
     */
    public String exitBannerId() { return "exit_dialog_banner"; }
    public String getAppManagerAdId() { return "app_manager_feed"; }
    public String getNotificationCleanerAdId() { return "notification_cleaner_feed"; }
    public String getScratchCardAdId() { return "scratch_card_feed"; }
    public String getScanSplashId() { return "scan_interstitial"; }
    public String getScanFeedId() { return "scan_feed"; }
    public String getPlacementId() { return "clean_result_banner"; }
    public String getPlacementIdForResult() { return "clean_result_interstitial"; }
    public String getWifiSpeedAdUnit() { return "wifi_speed_feed"; }
    public String getWifi2GroupList() { return "wifi_speed_result_feed"; }
    public String loaderPlacement() { return "wifi_scan_interstitial"; }
    public String helperPlacement() { return "wifi_scan_feed"; }
    public String getRewardVideoId() { return "coin_reward_video"; }
    public String getBottomFeedId() { return "coin_bottom_feed"; }
    public String getInterstitialId() { return "coin_interstitial"; }
    public String getVideoAdSlot() { return "float_coin_video"; }
    public String getDialogAdSlot() { return "float_coin_dialog_feed"; }
    public String signVideoAdId() { return "sign_reward_video"; }
    public String signBottomAdId() { return "sign_dialog_bottom_feed"; }
    public String signDialogAdId() { return "sign_dialog_interstitial"; }
    public String awardDialogAdId() { return "award_dialog_feed"; }
}
