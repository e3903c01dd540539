/*
 * Holds four layout resource ids as int constants that carry the same names as the resources.
 */
package unnamed;

/** Layouts of the ads demo by name. */
public final class LayoutRes {
    public static final int optads_main_activity = R.layout.optads_main_activity;
    public static final int optads_ksvideo_fragment = R.layout.optads_ksvideo_fragment;
    public static final int act_web_layout = R.layout.act_web_layout;
    public static final int ad_fl_layout_for_weather_alert = R.layout.ad_fl_layout_for_weather_alert;
}
