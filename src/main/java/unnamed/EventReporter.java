/*
 * Logs mini-app events through the host logger at info level. The result variants first wrap the
 * outcome, and an optional error text, into JSON parameters.
 */
package unnamed;

import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONObject;

/** Mini-app SDK events; here they go to the log. */
public class EventReporter {
    public static void report(String event, JSONObject params) {
        AppBrandLogger.i("EventReporter", event, " ", params);
    }

    public static void reportResult(String event, String result) {
        reportResultWithMessage(event, result, null);
    }

    /**
     * result_type is always put, while error_msg is put only for a non-null message; reportResult
     * passes null. A JSONException from put is swallowed, and whatever was already put is still
     * reported.
     */
    public static void reportResultWithMessage(String event, String result, String message) {
        JSONObject params = new JSONObject();
        try {
            params.put("result_type", result);
            if (message != null) params.put("error_msg", message);
        } catch (org.json.JSONException ignored) {
        }
        report(event, params);
    }
}
