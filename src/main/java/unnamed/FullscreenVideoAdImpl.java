package unnamed;

/** A full-screen video of the ad network: no ad here, a load fails with no fill. */
public class FullscreenVideoAdImpl extends RewardVideoAdImpl {
    public FullscreenVideoAdImpl(RewardVideoAdListener listener, Object videoEventCallback) {
        super(listener, videoEventCallback);
    }
}
