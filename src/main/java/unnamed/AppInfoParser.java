package unnamed;

import com.tt.miniapphost.entity.AppInfoEntity;

import org.json.JSONObject;

/** Reads the mini app's info from its JSON: the entity's fields under their own names. */
public class AppInfoParser {
    public static AppInfoEntity parse(JSONObject json) {
        AppInfoEntity info = new AppInfoEntity();
        info.appId = json.optString("appId");
        info.appName = json.optString("appName");
        info.icon = json.optString("icon");
        info.privacyPolicy = json.optString("privacyPolicy");
        info.adSite = json.optBoolean("adSite");
        return info;
    }
}
