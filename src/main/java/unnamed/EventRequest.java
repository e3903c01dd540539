package unnamed;

import org.json.JSONObject;

/** An event call: its action and its parameters as given (the caller checks their types). */
public class EventRequest {
    public final String action;
    public final JSONObject params;

    public EventRequest(String action, JSONObject params) {
        this.action = action;
        this.params = params;
    }

    public String getAction() {
        return action;
    }

    public Object getParam(String key, Class<?> expectedType) {
        return params != null ? params.opt(key) : null;
    }
}
