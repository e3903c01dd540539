/*
 * Ad dependency backed by an EPConfig: initialize logs a message and hands the config to
 * EmpowerManager. Of the ad kinds, only reward-style video ads can be created; interstitial ads,
 * patch ads and dependency info are always null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bytedance.pangolin.empower.EPConfig;
import com.tt.option.ad.AdType;

public class AdDependencyImpl implements AdDependency {
    public EPConfig config;

    public AdDependencyImpl(EPConfig config) {
        this.config = config;
    }

    @Override
    public void initialize() {
        EmpowerLog.log("tma_empower_ad", "initAdDepend 准备开始初始化");
        EmpowerManager.init(config);
    }

    @Override
    public AdDependencyInfo getAdDependencyInfo() {
        return null;
    }

    @Nullable
    @Override
    public RewardVideoAd createRewardVideoAd(RewardVideoAd.RewardVideoAdListener listener) {
        // Reward video wins when both kinds are enabled and fullscreen video is the fallback. Null
        // means neither is enabled. Both kinds get the config's video event callback.
        if (EmpowerManager.isRewardVideoEnabled()) {
            return new RewardVideoAdImpl(listener, config.getAdVideoEventCallback());
        } else if (EmpowerManager.isFullscreenVideoEnabled()) {
            return new FullscreenVideoAdImpl(listener, config.getAdVideoEventCallback());
        }
        return null;
    }

    @Nullable
    @Override
    public InterstitialAd createInterstitialAd(InterstitialAd.InterstitialAdListener listener) {
        return null;
    }

    @Nullable
    @Override
    public PatchAdManager createPatchAd(PatchAdManager.PatchAdListener listener) {
        return null;
    }

    @Override
    public boolean isExcitingVideoType(AdType adType) {
        // Only the two exciting-video types count; every other AdType falls through to false.
        switch (adType) {
            case GAME_EXCITING_VIDEO:
            case APP_EXCITING_VIDEO:
                return true;
            default: {
                break;
            }
        }
        return false;
    }
}
