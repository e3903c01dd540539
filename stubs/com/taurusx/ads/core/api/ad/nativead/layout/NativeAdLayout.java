// Stand-in for the TaurusX ad mediation SDK: it has no ad to give.
// The layout a feed ad is drawn into: the layout resource and the ids of its parts.
package com.taurusx.ads.core.api.ad.nativead.layout;

public class NativeAdLayout {
    public final int layoutId;

    public NativeAdLayout(int layoutId) {
        this.layoutId = layoutId;
    }
}
