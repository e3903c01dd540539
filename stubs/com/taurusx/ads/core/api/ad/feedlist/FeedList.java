// Stand-in for the TaurusX ad mediation SDK: it has no ad to give.
// loadAd() answers "no fill" through the registered listener on the main thread.
package com.taurusx.ads.core.api.ad.feedlist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.newapi.FeedAdListener;

import java.util.ArrayList;
import java.util.List;

public class FeedList {
    private final String adUnitId;
    private FeedAdListener listener;

    public FeedList(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setADListener(FeedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final FeedAdListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onAdFailedToLoad(AdError.NO_FILL(adUnitId));
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public List<Feed> getFeedList() {
        return new ArrayList<>();
    }
}
