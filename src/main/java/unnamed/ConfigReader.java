package unnamed;

import android.content.Context;

import com.umeng.cconfig.UMRemoteConfig;

import org.json.JSONObject;

/**
 * Mini-app settings: the remote value under the first key is a JSON object, and the further keys
 * lead into it. A missing value gives the caller's default.
 */
public class ConfigReader {
    public static JSONObject getJsonObject(Context context, String... keys) {
        try {
            String value = UMRemoteConfig.getInstance().getConfigValue(keys[0]);
            if (value == null) return null;
            JSONObject json = new JSONObject(value);
            for (int i = 1; i < keys.length && json != null; i++) json = json.optJSONObject(keys[i]);
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(Context context, String defaultValue, String... keys) {
        Object v = value(context, keys);
        return v != null ? v.toString() : defaultValue;
    }

    public static int getInt(Context context, int defaultValue, String... keys) {
        Object v = value(context, keys);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    private static Object value(Context context, String[] keys) {
        if (keys.length < 2) return null;
        JSONObject parent = getJsonObject(context, java.util.Arrays.copyOf(keys, keys.length - 1));
        return parent != null ? parent.opt(keys[keys.length - 1]) : null;
    }
}
