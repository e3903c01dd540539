package unnamed;

import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceIdUtil {
    /** The client-made device id kept in storage, made on first use. */
    public static String getCdid(SharedPreferences storage) {
        String cdid = storage.getString("cdid", null);
        if (cdid == null) {
            cdid = UUID.randomUUID().toString();
            storage.edit().putString("cdid", cdid).apply();
        }
        return cdid;
    }
}
