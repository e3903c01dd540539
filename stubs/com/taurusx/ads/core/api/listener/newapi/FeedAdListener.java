// Stand-in for the TaurusX ad mediation SDK: it has no ad to give.
package com.taurusx.ads.core.api.listener.newapi;

import com.taurusx.ads.core.api.ad.feedlist.Feed;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.model.ILineItem;

public class FeedAdListener {
    public void onAdLoaded(ILineItem lineItem) {
    }

    public void onAdShown(ILineItem lineItem, Feed feed) {
    }

    public void onAdClicked(ILineItem lineItem, Feed feed) {
    }

    public void onAdFailedToLoad(AdError adError) {
    }
}
