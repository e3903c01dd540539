package unnamed;

/**
 * Single no-argument callback; when it is run is up to the caller.
 */
public interface OnListLoadedListener {
    void onLoaded();
}
