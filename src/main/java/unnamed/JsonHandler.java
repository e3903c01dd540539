/*
 * Receives one parsed JSON object payload to act on.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonHandler {
    void handle(JSONObject payload);
}
