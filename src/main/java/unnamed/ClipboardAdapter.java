/*
 * Shows stored clipboard entries with their text and date-time, keeping a check flag per row in an
 * array parallel to the list. Check changes go out through OnItemListener.onCheckedChanged with
 * the whole array; taps elsewhere on a row go to onItemClick.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.data.db.model.security.ClipboardData;
import com.torsavio.security.clean.ui.clipboardmanager.ClipboardDataHolder;

import java.util.Arrays;
import java.util.List;

/**
 * Clipboard history rows. The icon of a row selects it; a tap elsewhere opens the entry.
 */
public class ClipboardAdapter extends RecyclerView.Adapter<ClipboardDataHolder> {
    public interface OnItemListener {
        void onCheckedChanged(boolean[] checkedItems);

        void onItemClick(int position);
    }

    private final Context context;
    private final OnItemListener listener;
    private List<ClipboardData> data;
    private boolean[] checked;

    public ClipboardAdapter(Context context, List<ClipboardData> data, OnItemListener listener) {
        this.context = context;
        this.listener = listener;
        setData(data);
    }

    public void setData(List<ClipboardData> data) {
        this.data = data;
        // A new list always resets every check to false, keeping the array the same length as
        // data.
        this.checked = new boolean[data.size()];
        notifyDataSetChanged();
    }

    public void setSelectAll(boolean selectAll) {
        Arrays.fill(checked, selectAll);
        notifyDataSetChanged();
        // The listener gets the live array, not a copy, so later changes show through it.
        listener.onCheckedChanged(checked);
    }

    /** Deletes the checked entries from the database. */
    public void deleteSelectedItems() {
        // Only database rows are deleted; data and checked stay as they are until setData is
        // called with a fresh list.
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                data.get(i).delete();
            }
        }
    }

    @Override
    public ClipboardDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClipboardDataHolder(LayoutInflater.from(context).inflate(R.layout.item_clipboard, parent, false));
    }

    @Override
    public void onBindViewHolder(ClipboardDataHolder holder, int position) {
        ClipboardData item = data.get(position);
        holder.tv_clipText.setText(item.getData());
        holder.tv_time.setText(DateUtils.formatDateTime(context, item.getCreateTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        // The icon shows the check state; rebinding after notifyItemChanged updates it.
        holder.iv_select.setImageResource(checked[position] ? R.mipmap.ic_clipboard_all_selected : R.mipmap.ic_clipboard_not_selected);
        holder.iv_select.setOnClickListener(v -> {
            // The position is read at tap time, since the bound position can be out of date after
            // items move.
            int pos = holder.getAdapterPosition();
            checked[pos] = !checked[pos];
            notifyItemChanged(pos);
            listener.onCheckedChanged(checked);
        });
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
