// Stand-in for the TaurusX ad mediation SDK: it has no ad to give.
package com.taurusx.ads.core.api.tracker;

public class AdContentInfo {
    public String title;
    public String clickUrl;
    public Object networkAd;

    public String getTitle() {
        return title;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public Object getNetworkAd() {
        return networkAd;
    }
}
