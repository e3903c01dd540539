// Stand-in for the TaurusX ad mediation SDK: it has no ad to give.
package com.taurusx.ads.core.api;

public class TaurusXAds {
    private static TaurusXAds sDefault;

    public static synchronized TaurusXAds getDefault() {
        if (sDefault == null) sDefault = new TaurusXAds();
        return sDefault;
    }
}
