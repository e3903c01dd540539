/*
 * Builds a new event body as JSON, starting from the extra values of an optional provider.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class EventDataFactory {
    /** A new event body holding the provider's extra values. */
    public static JSONObject create(ExtraValueProvider provider) {
        JSONObject data = new JSONObject();
        // The extras are copied through toString and a reparse, so the body is a separate object.
        // A null provider, null extras or a parse failure leave it empty.
        JSONObject extra = provider != null ? provider.getExtraValues() : null;
        if (extra != null) {
            try {
                data = new JSONObject(extra.toString());
            } catch (JSONException ignored) {
            }
        }
        return data;
    }
}
