package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Fills part of a request header; fill() answers whether it put anything in. */
public abstract class ParamFiller {
    public final boolean required;
    public final boolean once;

    public ParamFiller(boolean required, boolean once) {
        this.required = required;
        this.once = once;
    }

    public abstract boolean fill(JSONObject json) throws JSONException;
}
