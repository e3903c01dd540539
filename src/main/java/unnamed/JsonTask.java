/*
 * Binds a JsonHandler to one JSONObject, so that running this Runnable calls owner.handle(payload)
 * on whichever thread runs it.
 */
package unnamed;

import org.json.JSONObject;

public class JsonTask implements Runnable {

    public final JsonHandler owner;

    public final JSONObject payload;

    @Override
    public void run() {
        owner.handle(payload);
    }

    public JsonTask(JsonHandler owner, JSONObject payload) {
        this.owner = owner;
        this.payload = payload;
    }
}
