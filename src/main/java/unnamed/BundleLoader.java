package unnamed;

/** Loads the mini-app base bundle; an update tells its callback when it is done. */
public class BundleLoader {
    public static final BundleLoader INSTANCE = new BundleLoader();

    public interface LoadCallback {
        void onComplete();
    }
}
