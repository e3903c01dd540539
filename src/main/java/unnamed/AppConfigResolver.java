/*
 * Resolves a request-type string for an app id from the request settings and keeps the result per
 * id. ConfigReader supplies the global value, with "default" passed as an argument. A non-empty
 * entry for the id in the ids JSON object replaces that value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.bdp.BdpSettingsKeys;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AppConfigResolver implements ConfigValueProvider {
    public ConcurrentHashMap<String, String> configCache;

    public AppConfigResolver() {
        super();
        this.configCache = new ConcurrentHashMap<>();
    }

    @Override  // unnamed.ConfigValueProvider
    @NonNull
    public String getAppConfigValue(@NonNull Context context, @Nullable String appid) {
        // A null id skips the cache, the per-id override and the store below, so it always gets
        // the global value.
        if (appid != null) {
            String configValue = this.configCache.get(appid);
            if (configValue != null) {
                return configValue;
            }
        }

        Context appContext = context.getApplicationContext();
        String requestType = ConfigReader.getString(appContext, "default", BdpSettingsKeys.BDP_TTREQUEST_CONFIG, BdpSettingsKeys.TtRequestKeys.REQUEST_TYPE);
        if (appid != null) {
            JSONObject appIds = ConfigReader.getJsonObject(appContext, BdpSettingsKeys.BDP_TTREQUEST_CONFIG, BdpSettingsKeys.TtRequestKeys.MP_IDS);
            if (appIds != null) {
                String appRequestType = appIds.optString(appid);
                if (!TextUtils.isEmpty(appRequestType)) {
                    requestType = appRequestType;
                }
            }
            // The resolved value is cached for the id, whether it came from the override or from
            // the global setting. Later settings changes are therefore not seen for that id.
            this.configCache.put(appid, requestType);
        }

        return requestType;
    }
}
