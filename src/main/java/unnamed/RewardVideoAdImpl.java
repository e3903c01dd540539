package unnamed;

/** A rewarded video of the ad network: there is no ad here, so a load fails with no fill and nothing is rewarded. */
public class RewardVideoAdImpl implements RewardVideoAd {
    public final RewardVideoAdListener listener;
    public final Object videoEventCallback;

    public RewardVideoAdImpl(RewardVideoAdListener listener, Object videoEventCallback) {
        this.listener = listener;
        this.videoEventCallback = videoEventCallback;
    }

    @Override
    public void load() {
        if (listener != null) listener.onAdLoadFailed(3, "no fill");
    }
}
