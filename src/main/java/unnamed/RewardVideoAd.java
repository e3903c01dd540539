/*
 * Loads a rewarded video and reports a failed load or the reward through its listener.
 */
package unnamed;

public interface RewardVideoAd {
    void load();

    interface RewardVideoAdListener {
        void onAdLoadFailed(int code, String message);

        void onRewarded();
    }
}
