package com.cyroza.engine.scan.wifi;

/** Wi-Fi on/connected, and the security of the connected network (AVLScanWifiListener's status codes). */
public class WifiStateInfo {
    private final boolean enabled;
    private final boolean connected;
    private final int status;

    public WifiStateInfo(boolean enabled, boolean connected, int status) {
        this.enabled = enabled;
        this.connected = connected;
        this.status = status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isConnected() {
        return connected;
    }

    public int getStatus() {
        return status;
    }
}
