// Stand-in for the TaurusX ad mediation SDK: it has no ad to give.
package com.taurusx.ads.core.api.ad.feedlist;

import android.view.View;

import com.taurusx.ads.core.api.ad.nativead.layout.NativeAdLayout;

public class Feed {
    public View getTaurusXAdLoaderView(NativeAdLayout layout) {
        return null;
    }
}
