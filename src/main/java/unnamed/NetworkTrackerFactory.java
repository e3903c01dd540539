/*
 * Builds an ad tracker for each ad format by passing the tracker info to a static create method on
 * another factory class; the context given to the constructor goes to the base factory.
 */
package unnamed;

import android.content.Context;

import com.taurusx.ads.core.api.tracker.TrackerInfo;

import java.util.List;

public final class NetworkTrackerFactory extends BaseTrackerFactory {

  public NetworkTrackerFactory(Context context) {
    super(context);
  }

  @Override public final AdTracker createSplashTracker(Context context, TrackerInfo trackerInfo) {
    return BannerTrackerFactory.create(trackerInfo);
  }

  @Override public final AdTracker createBannerTracker(Context context,
                                                              TrackerInfo trackerInfo) {
    return InterstitialTrackerFactory.create(trackerInfo);
  }

  @Override public final AdTracker createInterstitialTracker(Context context,
                                                                    TrackerInfo trackerInfo) {
    return null;
  }

  @Override public final AdTracker createRewardedTracker(Context context,
                                                                TrackerInfo trackerInfo) {
    // Rewarded trackers are built by VideoTrackerFactory from the tracker info alone.
    return VideoTrackerFactory.create(trackerInfo);
  }

  /**
   * Single native trackers come from NativeTrackerFactory.create, while the native tracker list
   * below comes from InterstitialTrackerFactory.createAll.
   */
  @Override public final AdTracker createNativeTracker(Context context,
                                                              TrackerInfo trackerInfo) {
    return NativeTrackerFactory.create(trackerInfo);
  }

  @Override public final List<AdTracker> createNativeTrackers(Context context,
                                                                     TrackerInfo trackerInfo) {
    return InterstitialTrackerFactory.createAll(trackerInfo);
  }
}
