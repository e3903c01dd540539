package unnamed;

import org.json.JSONObject;

public class OaidUtils {
    /** The id held in an OAID record ({"id": ...}), or null. */
    public static String getId(JSONObject oaid) {
        return oaid == null ? null : oaid.optString("id", null);
    }
}
