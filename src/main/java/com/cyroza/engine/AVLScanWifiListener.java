package com.cyroza.engine;

/**
 * Wi-Fi scan events. Status: 0 WPA/WPA2/WPA3, 1 open, 2 WEP, -1 unknown. ARP, MITM and evil
 * device results: 0 safe, 1 found, -1 not checked.
 */
public interface AVLScanWifiListener {
    void onScanStart();

    void onScanFinished();

    void onScanStop();

    void onWifiStateResult(boolean enabled, boolean connected, int status);

    void onARPResult(int result);

    void onMITMAttackpResult(int result);

    void onEvilDeviceResult(int result);
}
