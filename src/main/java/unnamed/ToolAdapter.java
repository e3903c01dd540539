/*
 * Binds a list of ToolItem into grid cells of item_core_grid, each showing the item's icon and
 * title. A tap calls the item's open with the hosting activity. The list is held by reference, so
 * changes to it appear only after the adapter is notified.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;

import java.util.List;

/** Icon and title of each ToolItem; a tap opens its feature. The home grid uses it as GridAdapter. */
public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.Holder> {
    public FragmentActivity activity;
    public List<ToolItem> items;

    public ToolAdapter(FragmentActivity activity, List<ToolItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_core_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ToolItem item = items.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.title.setText(item.getTitle());
        // Captures this position's item, so a tap opens the feature bound at bind time. Items must
        // already have passed ToolItem.known, since getIcon and getTitle index arrays by function.
        holder.itemView.setOnClickListener(v -> item.open(activity));
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid rather than an exception.
        return items == null ? 0 : items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.core_item_icon);
            title = itemView.findViewById(R.id.core_item_title);
        }
    }
}
