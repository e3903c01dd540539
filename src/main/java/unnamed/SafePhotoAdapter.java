/*
 * Shows a grid of media files, with a video badge when type is "Video", and tracks chosen items as
 * adapter positions in a sorted set. Plain taps go to the listener; in select mode a tap toggles
 * its position instead. Every selection change is reported through changed() as a count and an
 * all-selected flag. Because selections are positions, any call that replaces or removes files
 * clears them.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** Grid of the files of one folder, with a select mode that keeps the chosen positions. */
public class SafePhotoAdapter extends RecyclerView.Adapter<SafePhotoAdapter.Holder> {

    public interface Listener {
        void onSelectedCountChanged(int count);

        void onAllSelectedChanged(boolean allSelected);

        void onItemLongClick();

        void onItemClick(int position);
    }

    public final Activity activity;
    public final String type;
    public final List<MediaFile> files = new ArrayList<>();
    /**
     * Positions are kept sorted, so getSelectedFiles returns files in grid order; they are valid
     * only for the current files list.
     */
    public final TreeSet<Integer> selected = new TreeSet<>();
    public final Listener listener;
    public boolean selectMode;

    /**
     * The files are copied into the adapter's own list. Preselected positions are not checked, so
     * each must be below the number of files or getSelectedFiles will throw.
     */
    public SafePhotoAdapter(Activity activity, String type, List<MediaFile> files, ArrayList<Integer> preselected,
                            Listener listener) {
        this.activity = activity;
        this.type = type;
        this.files.addAll(files);
        if (preselected != null) {
            selected.addAll(preselected);
        }
        this.listener = listener;
    }

    public void setFiles(List<MediaFile> files) {
        this.files.clear();
        this.files.addAll(files);
        selected.clear();
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Leaving select mode drops the selection; entering it keeps any preselected positions.
        if (!selectMode) {
            selected.clear();
        }
        notifyDataSetChanged();
    }

    public List<MediaFile> getSelectedFiles() {
        List<MediaFile> result = new ArrayList<>();
        for (int i : selected) {
            result.add(files.get(i));
        }
        return result;
    }

    public ArrayList<Integer> getSelectedIndexes() {
        return new ArrayList<>(selected);
    }

    public void removeFiles(List<MediaFile> removed) {
        // removeAll matches by MediaFile equality and the remaining files shift position, so the
        // old selection is cleared rather than remapped.
        files.removeAll(removed);
        selected.clear();
        notifyDataSetChanged();
        changed();
    }

    public void selectAll() {
        for (int i = 0; i < files.size(); i++) {
            selected.add(i);
        }
        notifyDataSetChanged();
        changed();
    }

    public void unselectAll() {
        selected.clear();
        notifyDataSetChanged();
        changed();
    }

    public void changed() {
        if (listener != null) {
            listener.onSelectedCountChanged(selected.size());
            // An empty grid never counts as all selected: 0 files with 0 selected gives false.
            listener.onAllSelectedChanged(!files.isEmpty() && selected.size() == files.size());
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_safe_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Glide.with(activity).load(new File(files.get(position).path)).centerCrop().into(holder.image);
        holder.video.setVisibility(TextUtils.equals(type, "Video") ? View.VISIBLE : View.GONE);
        holder.check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.check.setImageResource(selected.contains(position) ? R.drawable.safe_ic_selected : R.drawable.safe_ic_unselect);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time, since the holder may have moved after it was
            // bound.
            int pos = holder.getAdapterPosition();
            if (!selectMode) {
                if (listener != null) listener.onItemClick(pos);
                return;
            }
            // Toggles the position: remove returns false when it was not selected, and only then
            // is it added.
            if (!selected.remove(pos)) {
                selected.add(pos);
            }
            notifyItemChanged(pos);
            changed();
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) listener.onItemLongClick();
            return true;
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image, video, check;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.safe_item_image);
            video = itemView.findViewById(R.id.safe_item_video);
            check = itemView.findViewById(R.id.safe_item_check);
        }
    }
}
