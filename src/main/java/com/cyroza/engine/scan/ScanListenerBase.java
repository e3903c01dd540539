/*
 * Abstract receiver of the Wi-Fi scan events that runWifiScan emits; AVLEngine.scanWifi calls
 * merge to attach a listener that arrives while a scan runs.
 */
package com.cyroza.engine.scan;

import com.cyroza.engine.scan.wifi.WifiStateInfo;

public abstract class ScanListenerBase {
    public abstract void notifyScanStart();

    public abstract void notifyScanFinished();

    public abstract void notifyScanStop();

    public abstract void notifyWifiState(WifiStateInfo wifiStateInfo);

    public abstract void notifyArpResult(int arpResult);

    public abstract void notifyMitmResult(int mitmResult);

    public abstract void notifyEvilDeviceResult(int evilResult);

    public abstract void merge(ScanListenerBase listener);
}
