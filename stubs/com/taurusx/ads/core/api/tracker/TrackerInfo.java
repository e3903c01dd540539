// Stand-in for the TaurusX ad mediation SDK: it has no ad to give.
package com.taurusx.ads.core.api.tracker;

public class TrackerInfo extends AdUnitInfo {
    public float eCPM;
    public int adType;
    public int networkId;
    public String adUnitName;

    public float geteCPM() {
        return eCPM;
    }

    public int getAdType() {
        return adType;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdUnitName() {
        return adUnitName;
    }
}
