/*
 * Parses a JSON array string into a tree of id/name items, calling itself on each object's
 * "options" string. Any failure discards the whole list at that level and returns null, including
 * a non-object element, which fails on optString.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OptionItem {
    public String id;
    public String name;
    public List<OptionItem> options;

    public OptionItem() {
        super();
    }

    public static List<OptionItem> parse(String json) {
        OptionItem item;
        try {
            ArrayList arrayList = new ArrayList();
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); ++i) {
                JSONObject object = array.optJSONObject(i);
                item = new OptionItem();
                item.id = object.optString("id");
                item.name = object.optString("name");
                // When options is missing, optString yields "" and new JSONArray throws, so the
                // child list becomes null. A nested array is returned as its JSON text and parsed
                // again.
                item.options = OptionItem.parse(object.optString("options"));
                arrayList.add(item);
            }
            return arrayList;
        }
        catch (Exception | Error e) {
            e.printStackTrace();
            item = null;
        }
        return null;
    }

}
