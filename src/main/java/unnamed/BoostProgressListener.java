package unnamed;

/**
 * Per-app progress of AppEventHub.startBoost for listeners that also implement this: current of
 * max apps, before and after each one is stopped.
 */
public interface BoostProgressListener {
    void onBoostProgressStart(int max, int current);

    void onBoostProgressEnd(int max, int current);
}
