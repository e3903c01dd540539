package unnamed;

import android.util.Log;

import org.json.JSONObject;

/** Hands ad events on by their event id; here they go to the log. */
public class EventDispatcher {
    public static void dispatch(int neid, JSONObject event) {
        Log.d("EventDispatcher", neid + " " + event);
    }
}
