// Stand-in for the TaurusX ad mediation SDK: it has no ad to give.
package com.taurusx.ads.core.api;

import android.content.Context;

import com.taurusx.ads.core.api.ad.feedlist.Feed;
import com.taurusx.ads.core.api.ad.feedlist.FeedList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaurusXAdLoader {
    private static final Map<String, FeedList> FEED_LISTS = new HashMap<>();

    public static synchronized FeedList getFeedList(Context context, String adUnitId) {
        FeedList list = FEED_LISTS.get(adUnitId);
        if (list == null) {
            list = new FeedList(context, adUnitId);
            FEED_LISTS.put(adUnitId, list);
        }
        return list;
    }

    /**
     * Never true in this stub, since FeedList.isReady is fixed at false; the SDK reports whether
     * the unit's feeds have loaded.
     */
    public static synchronized boolean isFeedListReady(String adUnitId) {
        FeedList list = FEED_LISTS.get(adUnitId);
        return list != null && list.isReady();
    }

    public static synchronized List<Feed> getFeedListAds(String adUnitId) {
        FeedList list = FEED_LISTS.get(adUnitId);
        return list == null ? new ArrayList<Feed>() : list.getFeedList();
    }
}
