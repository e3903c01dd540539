// Stand-in for the TaurusX ad mediation SDK: it has no ad to give.
package com.taurusx.ads.core.api.tracker;

public class AdUnitInfo {
    public String adUnitId;
    public AdContentInfo adContentInfo;

    public AdContentInfo getAdContentInfo() {
        return adContentInfo;
    }
}
