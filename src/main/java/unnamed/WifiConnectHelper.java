package unnamed;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.torsavio.security.clean.SecurityApp;

/** Joins a Wi-Fi access point with a password, by the security its capabilities name. */
public class WifiConnectHelper {
    public static boolean isWep(String capabilities) {
        return capabilities != null && capabilities.contains("WEP");
    }

    /** Adds the network and enables it; returns its network id, or -1 when the system refuses. */
    public static int connect(String ssid, String bssid, String password, String capabilities, boolean disableOthers) {
        WifiManager wifi = (WifiManager) SecurityApp.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.BSSID = bssid;
        if (isWep(capabilities)) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        int id = wifi.addNetwork(config);
        if (id != -1) {
            wifi.enableNetwork(id, disableOthers);
        }
        return id;
    }
}
