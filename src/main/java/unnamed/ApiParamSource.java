/*
 * Params stay an empty object until parseParams is called; after that, unparseable or null text
 * also leaves an empty object, so getParam returns null for a missing key instead of throwing.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A call's parameters, parsed from their JSON text on demand. */
public class ApiParamSource {
    private final String json;
    private JSONObject params = new JSONObject();

    public ApiParamSource(String json) {
        this.json = json;
    }

    public void parseParams() {
        try {
            params = new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            params = new JSONObject();
        }
    }

    public Object getParam(String key, Class<?> type) {
        return params.opt(key);
    }
}
