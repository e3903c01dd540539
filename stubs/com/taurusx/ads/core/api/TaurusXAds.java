// Stand-in for the TaurusX ad mediation SDK: it has no ad to give, and no event sink (no ad server
// takes its events).
package com.taurusx.ads.core.api;

public class TaurusXAds implements unnamed.AdsContext {
    private static TaurusXAds sDefault;

    public static synchronized TaurusXAds getDefault() {
        if (sDefault == null) sDefault = new TaurusXAds();
        return sDefault;
    }

    @Override
    public unnamed.EventSink getEventSink() {
        return null;
    }
}
