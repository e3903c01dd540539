package unnamed;

/** Watches the network while its screen is started. */
public interface ConnectivityMonitor extends LifecycleListener {
    interface ConnectivityListener {
        void onConnectivityChanged(boolean isConnected);
    }
}
