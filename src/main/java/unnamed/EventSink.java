package unnamed;

import org.json.JSONObject;

/** Where ad events are sent. */
public interface EventSink {
    void send(JSONObject event);
}
