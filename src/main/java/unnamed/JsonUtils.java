/*
 * Static helpers for JSON merging and comparison, URL encoding, device-id checks and string
 * comparison; copyWithOaid copies an object through mergeJson, then replaces its "oaid" entry with
 * the string from OaidUtils.getId.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Copies every source key into dest, overwriting clashes, and returns dest itself; values go
     * in as they are, so nested objects end up shared. A JSONException is logged and keeps the
     * keys merged so far.
     */
    public static JSONObject mergeJson(JSONObject dest, JSONObject source) {
        try {
            for (Iterator<String> keys = source.keys(); keys.hasNext();) {
                String key = keys.next();
                dest.put(key, source.opt(key));
            }
        } catch (JSONException e) {
            LogUtils.error("U SHALL NOT PASS!", e);
        }
        return dest;
    }

    public static void putString(JSONObject json, String key, String value) throws JSONException {
        json.put(key, value);
    }

    public static boolean isJsonEqual(JSONObject a, JSONObject b) {
        if (a != null && b != null) {
            // Compares serialized text, not keys one by one.
            return a.toString().equals(b.toString());
        }
        // With either side null, this is true only when both are null.
        return a == b || a != null && a.equals(b);
    }

    public static String urlEncode(String content, String charset) {
        try {
            // A null charset falls back to ISO-8859-1; an unsupported charset name yields an empty
            // string.
            if (charset == null) {
                charset = "ISO-8859-1";
            }
            return URLEncoder.encode(content, charset);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String booleanToYesNo(boolean aTrue) {
        return aTrue ? "yes" : "no";
    }

    public static boolean isValidDeviceId(String deviceId) {
        int count = deviceId != null ? deviceId.length() : 0;
        // Accepts 13 to 128 characters, each a digit, a-f, A-F or '-'; "0123-abcDEF45" passes, and
        // null counts as length 0 and fails.
        if (count >= 13 && count <= 128) {
            for (int i = 0; i < count; ++i) {
                char c = deviceId.charAt(i);
                if (c < 48 || c > 57) {
                    if (c < 97 || c > 102) {
                        if (c < 65 || c > 70) {
                            if (c != 45) {
                                return false;
                            }
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    public static boolean isEqualOrBothEmpty(String s1, String s2) {
        // Null and empty strings count as equal to each other.
        return TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2) || s1 != null && s1.equals(s2);
    }

    public static JSONObject copyWithOaid(JSONObject json) {
        JSONObject newExtra = null;
        // A null input returns null; an oaid failure is logged and the copy is still returned.
        if (null != json) {
            newExtra = new JSONObject();
            mergeJson(newExtra, json);
            try {
                String oaid = OaidUtils.getId(newExtra.optJSONObject("oaid"));
                if (!TextUtils.isEmpty(oaid)) {
                    newExtra.put("oaid", oaid);
                }
            } catch (Exception e) {
                LogUtils.error("U SHALL NOT PASS!", e);
            }
        }
        return newExtra;
    }

    public static String cachedString;
}
