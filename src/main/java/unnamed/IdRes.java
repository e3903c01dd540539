/*
 * Each constant copies the R.id entry of the same name, one to one, so the demo refers to its
 * views through this class. A new view id in the layouts needs a matching line here before code
 * can use it by this name.
 */
package unnamed;

/** View ids of the ads demo by name. */
public final class IdRes {
    public static final int open_news = R.id.open_news;
    public static final int open_lock = R.id.open_lock;
    public static final int open_video = R.id.open_video;
    public static final int ks_push = R.id.ks_push;
    public static final int ks_push_get = R.id.ks_push_get;
    public static final int ks_reco_get = R.id.ks_reco_get;
    public static final int ks_daily_share = R.id.ks_daily_share;
    public static final int floating_layout = R.id.floating_layout;
    public static final int back = R.id.back;
    public static final int container = R.id.container;
    public static final int ad_close = R.id.ad_close;
    public static final int ad_container = R.id.ad_container;
    public static final int ad_container_layout = R.id.ad_container_layout;
}
