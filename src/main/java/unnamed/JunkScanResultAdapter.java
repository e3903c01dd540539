/*
 * Turns groups into one flat rows list. Each group comes first, and its items follow only while
 * the group is in expanded. Check boxes write into the shared group and JunkInfo objects, so the
 * selection lives in the data rather than in the adapter. After every change, notifySelection
 * scans all items of all groups, whether visible or not, and tells the listener whether any is
 * checked and their size in FormatUtils.formatSize parts. Group rows use view type 0 and item rows
 * use type 1. One Holder class serves both layouts.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.junkclean.item.MultiCheckJunkScanResultItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Expandable list of junk groups: a group row checks or unchecks all its items and a tap on it
 * opens or closes it; each item has its own check box. Every change reports whether anything is
 * checked and the checked size.
 */
public class JunkScanResultAdapter extends RecyclerView.Adapter<JunkScanResultAdapter.Holder> {

    public interface Listener {
        /**
         * sizeArrays is FormatUtils.formatSize of the total checked bytes.
         */
        void onSelectionChanged(boolean selectedState, String[] sizeArrays);
    }

    public final List<MultiCheckJunkScanResultItem> groups;
    /**
     * Toggled by taps on group rows and read only by buildRows.
     */
    public final Set<MultiCheckJunkScanResultItem> expanded = new HashSet<>();
    /**
     * Holds MultiCheckJunkScanResultItem and JunkInfo objects mixed together. getItemCount and
     * binding read only this list, so it must be rebuilt by buildRows whenever expanded or groups
     * change.
     */
    public final List<Object> rows = new ArrayList<>();
    public Listener listener;

    public JunkScanResultAdapter(List<MultiCheckJunkScanResultItem> groups) {
        this.groups = groups;
        // expanded is still empty here, so every group starts collapsed.
        buildRows();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    void buildRows() {
        rows.clear();
        for (MultiCheckJunkScanResultItem g : groups) {
            rows.add(g);
            // Example: A with two items is expanded and B is collapsed, so rows become A, a1, a2,
            // B.
            if (expanded.contains(g)) rows.addAll(g.items);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Reports the starting selection as soon as the list is attached. The listener must
        // already be set for this first report to arrive.
        notifySelection();
    }

    public void notifySelection() {
        long selected = 0;
        boolean any = false;
        for (MultiCheckJunkScanResultItem g : groups) {
            for (JunkInfo info : g.items) {
                // Example: items of 3 and 5 bytes are checked and one of 7 bytes is not, so
                // selected is 8 and any is true.
                if (info.isChecked()) {
                    selected += info.getSize();
                    any = true;
                }
            }
        }
        if (listener != null) listener.onSelectionChanged(any, FormatUtils.formatSize(selected));
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is not a group counts as an item, and onBindViewHolder casts it to
        // JunkInfo.
        return rows.get(position) instanceof MultiCheckJunkScanResultItem ? 0 : 1;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_junk_group : R.layout.item_junk_child;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object row = rows.get(position);
        // A recycled box may still carry the previous row's listener; clearing it first keeps
        // setChecked below from firing that listener.
        holder.check.setOnCheckedChangeListener(null);
        if (row instanceof MultiCheckJunkScanResultItem) {
            final MultiCheckJunkScanResultItem g = (MultiCheckJunkScanResultItem) row;
            holder.title.setText(g.getTitle());
            holder.size.setText(join(FormatUtils.formatSize(g.getTotalSize())));
            holder.check.setChecked(g.isAllSelected());
            holder.check.setOnCheckedChangeListener((b, checked) -> {
                // A group box gives every item in the group its own state, then sets the group's
                // flag.
                for (JunkInfo info : g.items) info.setChecked(checked);
                g.setSelected(checked);
                // A full refresh redraws this group's visible item rows with their new check
                // state.
                notifyDataSetChanged();
                notifySelection();
            });
            holder.itemView.setOnClickListener(v -> {
                // remove returns false when the group was collapsed, so this one line both
                // collapses and expands.
                if (!expanded.remove(g)) expanded.add(g);
                buildRows();
                notifyDataSetChanged();
            });
        } else {
            final JunkInfo info = (JunkInfo) row;
            holder.title.setText(info.name);
            holder.size.setText(join(FormatUtils.formatSize(info.getSize())));
            holder.check.setChecked(info.isChecked());
            holder.check.setOnCheckedChangeListener((b, checked) -> {
                info.setChecked(checked);
                // All rows are refreshed, including the group row, whose box is rebound from
                // isAllSelected.
                notifyDataSetChanged();
                notifySelection();
            });
        }
    }

    static String join(String[] parts) {
        // Uses only the first two parts, so formatSize must return at least two.
        return parts[0] + parts[1];
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title, size;
        final CheckBox check;

        Holder(View v) {
            super(v);
            TextView t = v.findViewById(R.id.junk_group_title);
            // Group layouts carry junk_group_title and item layouts carry junk_item_name. Both
            // layouts need junk_item_size and junk_item_check.
            title = t != null ? t : v.findViewById(R.id.junk_item_name);
            size = v.findViewById(R.id.junk_item_size);
            check = v.findViewById(R.id.junk_item_check);
        }
    }
}
