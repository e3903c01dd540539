/*
 * Each row is a CheckBox for one permission id. Ticking writes into the selected map shared with
 * the dialog and turns the allow button on while any value in it is true.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.LinkedHashMap;

/** The permission table: one tickable row a permission; allow works while at least one is ticked. */
public class PermissionListAdapter extends BaseAdapter {
    private final Integer[] ids;
    private final Activity activity;
    private final int dividerColor;
    private final LinkedHashMap<Integer, Boolean> selected;
    private final TextView allow;

    public PermissionListAdapter(PermissionDialog owner, Integer[] ids, Activity activity, int dividerColor,
                                 LinkedHashMap<Integer, Boolean> selected, TextView allow) {
        this.ids = ids;
        this.activity = activity;
        this.dividerColor = dividerColor;
        this.selected = selected;
        this.allow = allow;
    }

    @Override
    public int getCount() { return ids.length; }

    @Override
    public Object getItem(int position) { return ids[position]; }

    @Override
    public long getItemId(int position) { return ids[position]; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled CheckBox; a convert view of any other type is replaced by a new one.
        CheckBox row = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(activity);
        int id = ids[position];
        PermissionInfo info = PermissionInfo.of(id);
        // Removed before setChecked, so a recycled row does not write its old id into the map
        // while it is rebound.
        row.setOnCheckedChangeListener(null);
        // An id missing from PermissionInfo shows as the number itself.
        row.setText(info != null ? info.getName() : String.valueOf(id));
        // A missing or null entry counts as unticked.
        row.setChecked(Boolean.TRUE.equals(selected.get(id)));
        // Odd positions get the divider color and even ones 0, which is transparent; e.g.
        // positions 1 and 3 are shaded.
        row.setBackgroundColor(position % 2 == 1 ? dividerColor : 0);
        row.setOnCheckedChangeListener((b, checked) -> {
            selected.put(id, checked);
            // containsValue checks the whole map, so unticking the last ticked row disables allow,
            // and ticking any row enables it again.
            allow.setEnabled(selected.containsValue(true));
        });
        return row;
    }
}
