/*
 * Declares an ad provider's contract: initialization, an info object, factories that bind reward
 * video, interstitial and patch ads to a listener, and an AdType check.
 */
package unnamed;

import com.tt.option.ad.AdType;

/** The ads a mini-app host offers its mini apps. */
public interface AdDependency {
    void initialize();

    AdDependencyInfo getAdDependencyInfo();

    RewardVideoAd createRewardVideoAd(RewardVideoAd.RewardVideoAdListener listener);

    InterstitialAd createInterstitialAd(InterstitialAd.InterstitialAdListener listener);

    PatchAdManager createPatchAd(PatchAdManager.PatchAdListener listener);

    boolean isExcitingVideoType(AdType adType);
}
