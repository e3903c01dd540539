/*
 * Shows media files grouped into folders, one RecyclerView row per group: a date header, a
 * select-all button and counter, and up to eight Glide-loaded thumbnails. Selection is held in
 * selectedItems, which maps a group index to the set of selected file indices in that group.
 * setGroups creates one empty set per group, and binding, click handlers, select-all and
 * getSelectedMedia all read these sets by adapter position. Groups with more than eight files show
 * seven selectable thumbnails plus an eighth tile that passes the group's selection to the
 * listener. selectionMode switches taps between opening an item and toggling it; changes go out
 * through SelectionListener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MediaGridAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Compared with "Video". Only then are video icons looked up and toggled; otherwise the
     * holder's videoIcons array is never filled.
     */
    public String mediaType;
    public SelectionListener listener;

    public List<MediaFolder> groups;
    /**
     * Keys are group indices 0..n-1 and values are file indices within that group.
     * getSelectedCount and getSelectedMedia rely on the keys being contiguous from 0.
     */
    public SparseArray<Set<Integer>> selectedItems;
    /**
     * Read at bind time and inside click handlers. Changing it through setSelectionMode rebinds
     * every row.
     */
    public boolean selectionMode;

    public MediaGridAdapter(Activity activity, String mediaType, SelectionListener listener) {
        this.activity = activity;
        this.mediaType = mediaType;
        this.listener = listener;
        groups = new ArrayList<>();
        selectedItems = new SparseArray<>();
    }

    @NonNull
    @Override
    public MediaGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent view; each holder is created per row type.
        return new MediaGroupViewHolder(View.inflate(activity, R.layout.item_media_group_layout, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MediaGroupViewHolder) {
            MediaGroupViewHolder groupViewHolder = (MediaGroupViewHolder) holder;
            MediaFolder group = groups.get(position);
            String date = DateFormatter.format(group.date);
            groupViewHolder.dateText.setText(date);

            // Holders are recycled, so all eight slots are reset first. Otherwise a smaller group
            // would keep thumbnails, overlays and checks from the row bound before it.
            for (int i = 0; i < 8; i++) {
                groupViewHolder.thumbnails[i].setVisibility(View.INVISIBLE);
                groupViewHolder.thumbnails[i].setImageDrawable(null);

                groupViewHolder.selectionOverlays[i].setVisibility(View.GONE);
                groupViewHolder.checkIcons[i].setVisibility(View.GONE);

                if (TextUtils.equals(mediaType, "Video")) {
                    groupViewHolder.videoIcons[i].setVisibility(View.GONE);
                }
            }
            // Hidden here; bindGroupItems shows it again for groups of more than eight files.
            groupViewHolder.moreText.setVisibility(View.GONE);

            // Binds the header counter and select-all listener before the thumbnails, using the
            // group's full file count.
            setupHeaderClick(groupViewHolder, group.files.size());
            bindGroupItems(groupViewHolder, group);
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public final void bindGroupItems(MediaGroupViewHolder holder, MediaFolder group) {
        int totalSize = group.files.size();
        // Eight or fewer files: each file gets its own slot, loaded from a File at high priority
        // with center crop, and every slot is selectable.
        if (totalSize <= 8) {
            for (int i = 0; i < totalSize; i++) {
                holder.thumbnails[i].setVisibility(View.VISIBLE);
                RequestBuilder<Drawable> request = Glide.with(activity).load(new File(group.files.get(i).path));
                request.priority(Priority.HIGH);
                request.centerCrop();
                request.into(holder.thumbnails[i]);

                if (TextUtils.equals(mediaType, "Video")) {
                    holder.videoIcons[i].setVisibility(View.VISIBLE);
                }

                if (selectionMode) {
                    holder.checkIcons[i].setVisibility(View.VISIBLE);

                    // Reads the set created for this position in setGroups. Slot indices equal
                    // file indices in this branch.
                    if (selectedItems.get(holder.getAdapterPosition()).contains(i)) {
                        holder.checkIcons[i].setImageResource(R.drawable.ic_round_check_circle_24);
                        holder.selectionOverlays[i].setVisibility(View.VISIBLE);
                    } else {
                        holder.checkIcons[i].setImageResource(R.drawable.ic_round_radio_button_unchecked_24);
                        holder.selectionOverlays[i].setVisibility(View.GONE);
                    }
                }

                bindItemClicks(holder, i, totalSize);
            }
        } else {
            // More than eight files: only the first eight are loaded, by path string, with full
            // disk caching.
            for (int i = 0; i < 8; i++) {
                holder.thumbnails[i].setVisibility(View.VISIBLE);
                RequestBuilder<Drawable> request = Glide.with(activity).load(group.files.get(i).path);
                request.diskCacheStrategy(DiskCacheStrategy.ALL);
                request.into(holder.thumbnails[i]);

                if (TextUtils.equals(mediaType, "Video")) {
                    holder.videoIcons[i].setVisibility(View.VISIBLE);
                }

                // The else branch runs for slot 7, and outside selection mode for every slot. Each
                // time it shows moreText with the count past the seventh file, so 12 files give
                // "+5".
                if (i < 7 && selectionMode) {
                    holder.checkIcons[i].setVisibility(View.VISIBLE);

                    if (selectedItems.get(holder.getAdapterPosition()).contains(i)) {
                        holder.checkIcons[i].setImageResource(R.drawable.ic_round_check_circle_24);
                        holder.selectionOverlays[i].setVisibility(View.VISIBLE);
                    } else {
                        holder.checkIcons[i].setImageResource(R.drawable.ic_round_radio_button_unchecked_24);
                        holder.selectionOverlays[i].setVisibility(View.GONE);
                    }
                } else {
                    holder.moreText.setVisibility(View.VISIBLE);
                    holder.moreText.setText("+" + (group.files.size() - 7));
                }

                bindItemClicks(holder, i, totalSize);
            }
        }

        // The footer appears only above four files: 4 files hide it, 5 show it.
        if (totalSize <= 4) {
            holder.footer.setVisibility(View.GONE);
        } else {
            holder.footer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slot 7 of a group over eight files only gets the tile listener, then returns early. It gets
     * no toggle and no long-click.
     */
    public final void bindItemClicks(MediaGroupViewHolder holder, int position, int size) {
        // More items card
        if (size > 8 && position == 7) {
            holder.thumbnails[position].setOnClickListener(view -> {
                if (listener != null) {
                    // Sends a copy of the group's selected indices, so the listener cannot change
                    // the adapter's set.
                    listener.onGroupSelectionClick(holder.getAdapterPosition(), new ArrayList<>(selectedItems.get(holder.getAdapterPosition())));
                }
            });
            return;
        }

        // The group and position are read when the click happens, not at bind time, so they follow
        // later moves of the row.
        holder.thumbnails[position].setOnClickListener(view -> {
            MediaFolder group = groups.get(holder.getAdapterPosition());
            if (selectionMode) {
                Set<Integer> items = selectedItems.get(holder.getAdapterPosition());
                // Creates the group's set if it is missing and stores it under the current adapter
                // position.
                if (items == null) {
                    items = new HashSet<>();
                    selectedItems.put(holder.getAdapterPosition(), items);
                }

                if (items.contains(position)) {
                    // Set has no remove(int), so position is boxed and removed as an element, not
                    // as an index.
                    items.remove(position);

                    holder.checkIcons[position].setImageResource(R.drawable.ic_round_radio_button_unchecked_24);
                    holder.selectionOverlays[position].setVisibility(View.GONE);

                    // Rebinding the header refreshes the counter and the select-all icon to the
                    // new count.
                    setupHeaderClick(holder, size); // Update the select all button status
                } else {
                    items.add(position);

                    holder.checkIcons[position].setImageResource(R.drawable.ic_round_check_circle_24);
                    holder.selectionOverlays[position].setVisibility(View.VISIBLE);

                    setupHeaderClick(holder, size); // Update the select all button status
                }

                // Update any UI elements based on selected count
                if (listener != null) {
                    // Reports the total across all groups, not just this one.
                    listener.onSelectionCountChanged(getSelectedCount());
                }
            } else {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), position);
                }
            }
        });

        // Triggered when user long click on an item
        if (!selectionMode) {
            holder.thumbnails[position].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (listener != null) {
                        listener.onItemLongClick();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Refreshes the header, then replaces the select-all listener. This method is called again
     * after each toggle.
     */
    public final void setupHeaderClick(MediaGroupViewHolder holder, int size) {
        updateSelectionUi(holder, size);
        holder.selectAllIcon.setClickable(true);
        holder.selectAllIcon.setOnClickListener(view -> {
            MediaFolder group = groups.get(holder.getAdapterPosition());
            int totalSize = group.files.size();
            Set<Integer> selected = selectedItems.get(holder.getAdapterPosition());

            // When every file is selected, clear all. Otherwise add every index 0..totalSize-1,
            // including files past the visible slots. With 12 files, select-all stores 0..11 but
            // highlights only slots 0..6, because slot 7 is the more tile. Slot 7 is highlighted
            // only when the group has exactly eight files.
            if (selected.size() == totalSize) {
                selected.clear();
                for (int i = 0; i < 7; i++) {
                    holder.selectionOverlays[i].setVisibility(View.GONE);
                    holder.checkIcons[i].setImageResource(R.drawable.ic_round_radio_button_unchecked_24);
                }

                if (totalSize == 8) {
                    holder.selectionOverlays[7].setVisibility(View.GONE);
                    holder.checkIcons[7].setImageResource(R.drawable.ic_round_radio_button_unchecked_24);
                }
            } else {
                for (int i = 0; i < totalSize; i++) {
                    selected.add(i);
                }

                for (int i = 0; i < Math.min(totalSize, 7); i++) {
                    holder.selectionOverlays[i].setVisibility(View.VISIBLE);
                    holder.checkIcons[i].setImageResource(R.drawable.ic_round_check_circle_24);
                }

                if (totalSize == 8) {
                    holder.selectionOverlays[7].setVisibility(View.VISIBLE);
                    holder.checkIcons[7].setImageResource(R.drawable.ic_round_check_circle_24);
                }
            }

            updateSelectionUi(holder, totalSize);
            if (listener != null) {
                listener.onSelectionCountChanged(getSelectedCount());
            }
        });
    }

    /**
     * Shows "selected/total", for example "3/10". The icon switches to the all-selected image once
     * the count reaches the total. INVISIBLE keeps the header's space when selection mode is off.
     */
    public final void updateSelectionUi(MediaGroupViewHolder holder, int total) {
        if (selectionMode) {
            holder.selectAllIcon.setVisibility(View.VISIBLE);
            holder.countText.setVisibility(View.VISIBLE);

            // Update UI based on selected item in each group
            int selectedCount = selectedItems.get(holder.getAdapterPosition()).size();
            if (selectedCount < total) {
                holder.selectAllIcon.setImageResource(R.drawable.ic_round_check_circle_outline_24);
            } else {
                holder.selectAllIcon.setImageResource(R.drawable.ic_media_group_all_selected);
            }
            holder.countText.setText(String.valueOf(selectedCount) + "/" + String.valueOf(total));
        } else {
            holder.selectAllIcon.setVisibility(View.INVISIBLE);
            holder.countText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Removes the given files from every group by equality, clears every group's selection, then
     * drops groups left empty. The listener gets true when groups remain and false when none do,
     * and the whole list rebinds.
     */
    public final void removeItems(List<MediaFile> files) {
        List<MediaFolder> groupsToRemove = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).files.removeAll(files);

            selectedItems.get(i).clear();

            if (groups.get(i).files.isEmpty()) {
                groupsToRemove.add(groups.get(i));
            }
        }
        groups.removeAll(groupsToRemove);

        if (groups.isEmpty()) {
            if (listener != null) {
                listener.onEmptyStateChanged(false);
            }
        } else {
            if (listener != null) {
                listener.onEmptyStateChanged(true);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Copies the incoming list and resets selection, adding one empty set per group index. A null
     * list is treated like an empty one and reports false.
     */
    public final void setGroups(List<MediaFolder> groups) {
        this.groups.clear();
        selectedItems.clear();

        if (groups != null) {
            this.groups.addAll(groups);

            if (listener != null) {
                if (this.groups.isEmpty()) {
                    listener.onEmptyStateChanged(false);
                } else {
                    listener.onEmptyStateChanged(true);
                }
            }

            for (int i = 0; i < groups.size(); i++) {
                selectedItems.put(i, new HashSet<>());
            }
        } else {
            if (listener != null) {
                listener.onEmptyStateChanged(false);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Replaces one group's selection with the given indices. The group's set must already exist,
     * as setGroups creates it.
     */
    public final void setSelectedItems(int position, List<Integer> items) {
        selectedItems.get(position).clear();
        selectedItems.get(position).addAll(items);

        notifyDataSetChanged();
    }

    /**
     * SparseArray.get(i) looks up by key, which works here because keys run 0..n-1. Missing sets
     * count as zero.
     */
    public final int getSelectedCount() {
        int selectedCount = 0;
        for (int i = 0; i < selectedItems.size(); i++) {
            Set<Integer> items = selectedItems.get(i);
            if (items != null) {
                selectedCount += items.size();
            }
        }
        return selectedCount;
    }

    /**
     * Leaving selection mode clears every set. The rebind shows or hides checks and headers to
     * match the new mode.
     */
    public void setSelectionMode(boolean startSelection) {
        selectionMode = startSelection;
        if (!startSelection) {
            for (int i = 0; i < selectedItems.size(); i++) {
                selectedItems.get(i).clear();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Selects every file index in every group, including ones past the eight visible slots.
     */
    public void selectAll() {
        for (int i = 0; i < groups.size(); i++) {
            MediaFolder group = groups.get(i);
            Set<Integer> selected = selectedItems.get(i);
            selected.clear();

            int totalSize = group.files.size();
            for (int j = 0; j < totalSize; j++) {
                selected.add(j);
            }
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        for (int i = 0; i < groups.size(); i++) {
            selectedItems.get(i).clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Groups come in order. Within a group, files follow HashSet iteration order, which is not
     * guaranteed to be sorted by index.
     */
    public List<MediaFile> getSelectedMedia() {
        List<MediaFile> medias = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            Set<Integer> selected = selectedItems.get(i);
            for (int j : selected) {
                medias.add(groups.get(i).files.get(j));
            }
        }
        return medias;
    }

    /**
     * Parallel arrays indexed by slot 0..7 hold the thumbnail, check icon, overlay and video icon
     * for each tile.
     */
    public class MediaGroupViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public AppCompatImageView selectAllIcon;
        public TextView countText;

        public ImageView[] thumbnails;
        public AppCompatImageView[] videoIcons;
        public AppCompatImageView[] checkIcons;
        public View[] selectionOverlays;
        public TextView moreText;
        public View footer;

        public MediaGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.date_text);
            countText = itemView.findViewById(R.id.count_text);
            selectAllIcon = itemView.findViewById(R.id.check_button);

            thumbnails = new ImageView[8];
            thumbnails[0] = itemView.findViewById(R.id.item_0);
            thumbnails[1] = itemView.findViewById(R.id.item_1);
            thumbnails[2] = itemView.findViewById(R.id.item_2);
            thumbnails[3] = itemView.findViewById(R.id.item_3);
            thumbnails[4] = itemView.findViewById(R.id.item_4);
            thumbnails[5] = itemView.findViewById(R.id.item_5);
            thumbnails[6] = itemView.findViewById(R.id.item_6);
            thumbnails[7] = itemView.findViewById(R.id.item_7);

            checkIcons = new AppCompatImageView[8];
            checkIcons[0] = itemView.findViewById(R.id.item_0_selection);
            checkIcons[1] = itemView.findViewById(R.id.item_1_selection);
            checkIcons[2] = itemView.findViewById(R.id.item_2_selection);
            checkIcons[3] = itemView.findViewById(R.id.item_3_selection);
            checkIcons[4] = itemView.findViewById(R.id.item_4_selection);
            checkIcons[5] = itemView.findViewById(R.id.item_5_selection);
            checkIcons[6] = itemView.findViewById(R.id.item_6_selection);
            checkIcons[7] = itemView.findViewById(R.id.item_7_selection);

            selectionOverlays = new View[8];
            selectionOverlays[0] = itemView.findViewById(R.id.item_0_overlay);
            selectionOverlays[1] = itemView.findViewById(R.id.item_1_overlay);
            selectionOverlays[2] = itemView.findViewById(R.id.item_2_overlay);
            selectionOverlays[3] = itemView.findViewById(R.id.item_3_overlay);
            selectionOverlays[4] = itemView.findViewById(R.id.item_4_overlay);
            selectionOverlays[5] = itemView.findViewById(R.id.item_5_overlay);
            selectionOverlays[6] = itemView.findViewById(R.id.item_6_overlay);
            selectionOverlays[7] = itemView.findViewById(R.id.item_7_overlay);

            // Outside video mode videoIcons stays null, which is why every use repeats this same
            // check.
            if (TextUtils.equals(mediaType, "Video")) {
                videoIcons = new AppCompatImageView[8];
                videoIcons[0] = itemView.findViewById(R.id.item_0_video);
                videoIcons[1] = itemView.findViewById(R.id.item_1_video);
                videoIcons[2] = itemView.findViewById(R.id.item_2_video);
                videoIcons[3] = itemView.findViewById(R.id.item_3_video);
                videoIcons[4] = itemView.findViewById(R.id.item_4_video);
                videoIcons[5] = itemView.findViewById(R.id.item_5_video);
                videoIcons[6] = itemView.findViewById(R.id.item_6_video);
                videoIcons[7] = itemView.findViewById(R.id.item_7_video);
            }

            moreText = itemView.findViewById(R.id.more_text);
            footer = itemView.findViewById(R.id.footer);
        }
    }

    /**
     * onEmptyStateChanged receives true when at least one group remains.
     */
    public interface SelectionListener {
        void onItemClick(int group, int index);

        void onGroupSelectionClick(int group, ArrayList<Integer> items);

        void onSelectionCountChanged(int count);

        void onItemLongClick();

        void onEmptyStateChanged(boolean notEmpty);
    }
}
