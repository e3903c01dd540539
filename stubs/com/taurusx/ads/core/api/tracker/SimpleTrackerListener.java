// Stand-in for the TaurusX ad mediation SDK: it has no ad to give.
package com.taurusx.ads.core.api.tracker;

public abstract class SimpleTrackerListener {
    public void onAdCallShow(TrackerInfo trackerInfo) {
    }

    public void onAdShown(TrackerInfo trackerInfo) {
    }

    public void onAdClicked(TrackerInfo trackerInfo) {
    }

    public void onAdUnitCallShow(AdUnitInfo adUnitInfo) {
    }

    public void onRewarded(TrackerInfo trackerInfo) {
    }
}
