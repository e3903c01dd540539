package unnamed;

/** Hears a screen's start, stop and destroy (Glide 3's LifecycleListener). */
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
