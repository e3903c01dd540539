package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.taurusx.ads.core.api.TaurusXAdLoader;
import com.taurusx.ads.core.api.ad.feedlist.Feed;
import com.taurusx.ads.core.api.ad.feedlist.FeedList;
import com.taurusx.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.taurusx.ads.core.api.listener.newapi.FeedAdListener;
import com.taurusx.ads.core.api.model.ILineItem;
import com.torsavio.security.clean.R;

import java.util.List;

/**
 * Ads of the TaurusX network. An ad is shown only once the network has given one; until then, and
 * when it gives none, the screen goes on with what it shows without the ad.
 */
public class AdLoader {
    /** Overridden by the screens that act on an ad's life. */
    public static class AdLoadCallback {
        public void onAdLoaded() {
        }

        public void onAdShown() {
        }

        public void onAdClosed() {
        }

        public void onRewarded() {
        }
    }

    /** Loads an ad of the unit and, once it is there, draws it with adView's layout into the container. */
    public static void load(Context context, ViewGroup container, String unitId, View adView, AdLoadCallback callback) {
        load(context, unitId, new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                View view = feedView(unitId, adView.getTag() instanceof Integer ? (Integer) adView.getTag() : R.layout.layout_feed_ad);
                if (view == null) return;
                container.removeAllViews();
                container.addView(view);
                container.setVisibility(View.VISIBLE);
                if (callback != null) {
                    callback.onAdLoaded();
                    callback.onAdShown();
                }
            }
        });
    }

    /** Loads an ad of the unit to show later; the callback hears when it is there. */
    public static void load(Context context, String unitId, AdLoadCallback callback) {
        FeedList list = TaurusXAdLoader.getFeedList(context, unitId);
        list.setADListener(new FeedAdListener() {
            @Override
            public void onAdLoaded(ILineItem lineItem) {
                if (callback != null) callback.onAdLoaded();
            }
        });
        list.loadAd();
    }

    /** Shows a loaded ad of the unit over the activity; false when none is loaded. Closing a shown ad earns its reward. */
    public static boolean show(Context context, String unitId, AdLoadCallback callback) {
        View view = context instanceof Activity ? feedView(unitId, R.layout.layout_feed_ad) : null;
        if (view == null) return false;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.onRewarded();
                callback.onAdClosed();
            }
        });
        dialog.show();
        if (callback != null) callback.onAdShown();
        return true;
    }

    private static View feedView(String unitId, int layoutId) {
        if (!TaurusXAdLoader.isFeedListReady(unitId)) return null;
        List<Feed> feeds = TaurusXAdLoader.getFeedListAds(unitId);
        return feeds.isEmpty() ? null : feeds.get(0).getTaurusXAdLoaderView(new NativeAdLayout(layoutId));
    }
}
