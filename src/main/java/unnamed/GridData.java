/*
 * Gson fills the two fields, and parse then repairs the result, so callers get a non-null object
 * with a positive span count.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The home grid from the main_entries_config JSON: {"span_count":2,"functions":[{"function":..,"local":..}]}. */
public class GridData {
    @SerializedName("span_count")
    public int spanCount = 2;
    @SerializedName("functions")
    public List<ToolItem> items;

    public static GridData parse(String json) {
        GridData data = null;
        try {
            // Malformed JSON throws JsonSyntaxException, a RuntimeException. Null or empty input
            // makes Gson return null. Both cases fall back to a fresh GridData.
            data = new Gson().fromJson(json, GridData.class);
        } catch (RuntimeException e) {
        }
        if (data == null) data = new GridData();
        // A missing functions array becomes an empty list, and any other list is passed through
        // ToolItem.known.
        data.items = data.items == null ? new ArrayList<>() : ToolItem.known(data.items);
        // A missing span_count keeps the field default of 2, and a zero or negative one is
        // replaced by 2.
        if (data.spanCount < 1) data.spanCount = 2;
        return data;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public List<ToolItem> getItems() {
        return items;
    }
}
