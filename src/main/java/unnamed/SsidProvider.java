package unnamed;

import java.util.UUID;

/** The install's session id, made once and kept. */
public class SsidProvider {
    public static String getSsid() {
        String ssid = SpUtils.getString("ssid", "");
        if (ssid.isEmpty()) {
            ssid = UUID.randomUUID().toString().replace("-", "");
            SpUtils.putString("ssid", ssid);
        }
        return ssid;
    }
}
