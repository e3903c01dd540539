/*
 * Loads TaurusX feed ads for one ad unit, puts their views into a container and restyles it from
 * JSON config kept per unit. When the unit is ready, showFeedAd renders the cached feeds at once.
 * Otherwise it attaches a listener and starts a load that renders when it finishes. Both paths
 * hide the loading view and report through FeedAdCallback, and styling goes from the ConfigManager
 * lookup through parseStyleConfig to applyBlueCta and showShimmer.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.torsavio.security.clean.ui.widgets.ShimmerView;
import com.taurusx.ads.core.api.TaurusXAdLoader;
import com.taurusx.ads.core.api.ad.feedlist.Feed;
import com.taurusx.ads.core.api.ad.feedlist.FeedList;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.newapi.FeedAdListener;
import com.taurusx.ads.core.api.model.ILineItem;

import java.util.List;

import org.json.JSONObject;

public class AdHelper {
    public static void showShimmer(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        // Only ever shows the shimmer; no method here hides it again.
        ShimmerView shimmer = parent.findViewById(R.id.shimmer2);
        if (shimmer != null) {
            shimmer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Despite the parameter name, the argument is JSON text, the config value from
     * applyStyleConfig. Text that fails to parse gives null, so callers must check; an absent key
     * leaves its flag false, e.g. {"blue_cta":true} yields blueCta true and showShimmer false.
     */
    public static StyleConfig parseStyleConfig(String adUnitId) {
        StyleConfig config = null;
        try {
            JSONObject jsonObject = new JSONObject(adUnitId);
            config = new StyleConfig();
            if (jsonObject.has("blue_cta")) {
                config.setBlueCta(jsonObject.getBoolean("blue_cta"));
            }
            if (jsonObject.has("show_shimmer")) {
                config.setShowShimmer(jsonObject.getBoolean("show_shimmer"));
            }
        } catch (Exception e) {
        }
        // A bad later key still returns what was set before it: a valid blue_cta with a
        // non-boolean show_shimmer keeps blueCta true.
        return config;
    }

    public static void applyBlueCta(ViewGroup parent) {
        if (parent == null) return;
        Button button = parent.findViewById(R.id.btnCta);
        if (button == null) return;
        button.setBackgroundResource(R.drawable.shape_blue_task_button_end);
    }

    public static void applyStyleConfig(ViewGroup parent, String adUnitId) {
        // The ad unit id serves as the config key; what comes back is parsed as the style JSON.
        String s = ConfigManager.getConfigIgnoringDashes(adUnitId);
        StyleConfig config = parseStyleConfig(s);
        // A missing config or a null parent leaves every view untouched.
        if (config == null) return;
        if (parent == null) return;
        if (config.isBlueCta()) {
            applyBlueCta(parent);
        }
        if (config.isShowShimmer()) {
            showShimmer(parent);
        }

    }

    /**
     * Same effect as applyStyleConfig; the load callback path calls this name.
     */
    public static void applyStyle(ViewGroup parent, String adUnitId) {
        applyStyleConfig(parent, adUnitId);
    }

    /**
     * loading and callback may be null. A non-null parent with a ready unit renders synchronously;
     * otherwise a fresh load starts even for a null parent, so callbacks still fire.
     */
    public static void showFeedAd(Context context, View loading, ViewGroup parent,
                                  String adUnitId, int adStyle, FeedAdCallback callback) {
        boolean ready = TaurusXAdLoader.isFeedListReady(adUnitId);
        if (parent != null && ready) {
            List<Feed> feedList = TaurusXAdLoader.getFeedListAds(adUnitId);
            // Ready but empty returns without clearing the container or firing a callback.
            if (feedList == null || feedList.isEmpty()) {
                return;
            }
            parent.removeAllViews();
            // Styling, hiding loading and onAdShown2 run once per feed that yields a view, so
            // three rendered feeds report three shows; feeds returning null are skipped.
            for (Feed feed : feedList) {
                View adViewParent = feed.getTaurusXAdLoaderView(AdLayouts.Factory.forStyle(adStyle));
                if (adViewParent != null) {
                    parent.addView(adViewParent);
                    parent.setVisibility(View.VISIBLE);
                    applyStyleConfig(parent, adUnitId);
                    if (loading != null) {
                        loading.setVisibility(View.GONE);
                    }
                    if (callback != null) {
                        callback.onAdShown2();
                    }
                }
            }
        } else {
            // The listener captures parent, loading and callback, and is set before loadAd so
            // events from this load reach it.
            FeedList feedList = TaurusXAdLoader.getFeedList(context, adUnitId);
            feedList.setADListener(new FeedAdListener() {
                @Override
                public void onAdClicked(ILineItem lineItem, @Nullable Feed feed) {
                    super.onAdClicked(lineItem, feed);
                    if (callback != null) {
                        callback.onAdClicked2();
                    }
                }

                @Override
                public void onAdFailedToLoad(AdError adError) {
                    Log.d("AdHelper", "adError : " + adError);
                    if (callback != null) {
                        callback.onAdFailedToLoad2();
                    }
                }

                @Override
                public void onAdLoaded(ILineItem lineItem) {
                    super.onAdLoaded(lineItem);
                    // onAdLoaded2 fires before rendering, even when parent is null or no feeds
                    // come back.
                    if (callback != null) {
                        callback.onAdLoaded2();
                    }
                    if (parent != null) {
                        List<Feed> feedList = TaurusXAdLoader.getFeedListAds(adUnitId);
                        if (feedList == null || feedList.isEmpty()) {
                            return;
                        }
                        parent.removeAllViews();
                        for (Feed feed : feedList) {
                            View adViewParent = feed.getTaurusXAdLoaderView(AdLayouts.Factory.forStyle(adStyle));
                            if (adViewParent != null) {
                                parent.addView(adViewParent);
                                parent.setVisibility(View.VISIBLE);
                                applyStyle(parent, adUnitId);
                                if (loading != null) {
                                    loading.setVisibility(View.GONE);
                                }
                                if (callback != null) {
                                    callback.onAdShown2();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onAdShown(ILineItem lineItem, @Nullable Feed feed) {
                    super.onAdShown(lineItem, feed);
                    // onAdShown2 can come both from this SDK event and from the render loop in
                    // onAdLoaded.
                    if (callback != null) {
                        callback.onAdShown2();
                    }
                }
            });
            feedList.loadAd();
        }
    }

    public static void showFeedAdInGroup(Context context, ViewGroup parent, String adUnitId, int adStyle, FeedAdCallback callback) {
        // Passes no loading view, so only the container and callback are updated.
        showFeedAd(context, null, parent, adUnitId, adStyle, callback);
    }

    /**
     * Flags default to false, which is what they keep when the JSON omits a key.
     */
    public static class StyleConfig {
        public boolean blueCta;
        public boolean showShimmer;

        public boolean isBlueCta() {
            return blueCta;
        }

        public boolean isShowShimmer() {
            return showShimmer;
        }

        public void setBlueCta(boolean blueCta) {
            this.blueCta = blueCta;
        }

        public void setShowShimmer(boolean showShimmer) {
            this.showShimmer = showShimmer;
        }
    }

    /**
     * Every method is an empty default, so subclasses override only the events they care about.
     */
    public abstract static class FeedAdCallback {
        public void onAdClicked2() {
        }

        public void onAdShown2() {
        }

        public void onAdFailedToLoad2() {
        }

        public void onAdLoaded2() {
        }
    }
}
