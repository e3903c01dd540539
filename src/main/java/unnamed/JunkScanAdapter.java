/*
 * Each row's position and label come from the JunkType ordinal. The first row is ordinal 0, and
 * its label is NAMES[0]. updateJunkType adds a type to done and redraws only that row.
 * onBindViewHolder then chooses between the scanning text and the done text. NAMES must list
 * labels in the same order as JunkType's constants, and it must have an entry for each of them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.data.junk.base.JunkType;

import java.util.EnumSet;

/**
 * One row per junk type, showing whether the scan has finished it.
 */
public class JunkScanAdapter extends RecyclerView.Adapter<JunkScanAdapter.Holder> {
    /**
     * Indexed by ordinal. For example, ordinal 3 gets junk_type_obsolete_apk. A type with an
     * ordinal of 7 or more would throw ArrayIndexOutOfBoundsException.
     */
    static final int[] NAMES = {R.string.junk_type_app_cache, R.string.junk_type_app_residual, R.string.junk_type_ad_cache,
            R.string.junk_type_obsolete_apk, R.string.junk_type_gallery_thumb, R.string.junk_type_tmp_log, R.string.junk_type_ram};
    /**
     * Being an EnumSet, reporting the same type twice leaves it with one entry.
     */
    public final EnumSet<JunkType> done = EnumSet.noneOf(JunkType.class);

    public static int nameOf(JunkType type) {
        return NAMES[type.ordinal()];
    }

    public void updateJunkType(JunkType type) {
        done.add(type);
        // The row index equals the ordinal because onBindViewHolder maps the position back through
        // JunkType.values().
        notifyItemChanged(type.ordinal());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_junk_scan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        JunkType type = JunkType.values()[position];
        holder.name.setText(nameOf(type));
        holder.state.setText(done.contains(type) ? R.string.junk_scan_done : R.string.junk_scanning);
    }

    @Override
    public int getItemCount() {
        return JunkType.values().length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, state;

        Holder(View v) {
            super(v);
            name = v.findViewById(R.id.junk_type_name);
            state = v.findViewById(R.id.junk_type_state);
        }
    }
}
