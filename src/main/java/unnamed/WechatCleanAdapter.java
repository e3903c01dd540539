/*
 * RecyclerView adapter that lists WeChat file groups with their sizes. addItem keeps groups of
 * type 0 and 1 as the two parts of a combined header, and adds any other type as a list row. Once
 * both parts exist, it inserts a synthetic header item with view type 0 at the top.
 * onCreateViewHolder and onBindViewHolder split on view type: the header shows each part's size
 * and a checkbox that selects the whole part, and the other rows show an icon, a name and a size.
 * setSizeText shows the selected size when anything is selected and the total otherwise.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.ui.wechatclean.holder.WechatCleanViewHolder;
import com.torsavio.security.clean.ui.wechatclean.holder.WechatCleanjunkViewHolder;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class WechatCleanAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order; the header item, when present, is added at index 0 and kept there by
     * sorting.
     */
    public List<WechatFileGroup> items;
    public Context context;
    public long junkTotal;//垃圾文件总大小
    public long junkSelected;//垃圾文件已选大小
    public long cacheTotal;//缓存文件总大小
    public long cacheSelected;//缓存文件已选大小
    public long totalSize; //全部文件总大小
    public long totalSelected;//全部文件已选大小
    public WechatFileGroup junkGroup;
    public WechatFileGroup cacheGroup;

    public WechatCleanAdapter(Context context) {
        this.items = new LinkedList<>();
        this.items.clear();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        int viewType = getItemViewType(i);
        // View type 0 is the header layout; every other view type uses the row layout.
        if (viewType == 0) {
            bindJunkHolder(viewHolder, i);
        } else {
            bindItemHolder(viewHolder, i);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == 0) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            final View view_wechat_clean_item = layoutInflater.inflate(R.layout.item_wechat_clean_junk, viewGroup, false);
            WechatCleanjunkViewHolder viewHolder_wechat_clean_item =
                    new WechatCleanjunkViewHolder(view_wechat_clean_item);
            return viewHolder_wechat_clean_item;
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            final View view_wechat_clean_item = layoutInflater.inflate(R.layout.item_wechat_clean, viewGroup, false);
            WechatCleanViewHolder viewHolder_wechat_clean_item =
                    new WechatCleanViewHolder(view_wechat_clean_item);
            return viewHolder_wechat_clean_item;
        }
    }

    public void clearItems() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public final void bindJunkHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final WechatCleanjunkViewHolder holder = (WechatCleanjunkViewHolder) viewHolder;
        // Binds nothing unless both groups have been set through addItem.
        if (junkGroup != null && cacheGroup != null) {
            // The cache line's figures come from junkGroup (type 0) and the junk line's from
            // cacheGroup (type 1).
            cacheTotal = junkGroup.getTotalSize();
            cacheSelected = junkGroup.getSelectedSize();
            holder.mCacheCheckBox.setChecked(cacheSelected > 0 ? true : false);
            setSizeText(holder.mCacheSize, cacheTotal, cacheSelected, false);
            junkTotal = cacheGroup.getTotalSize();
            junkSelected = cacheGroup.getSelectedSize();
            setSizeText(holder.mJunkSize, junkTotal, junkSelected, false);
            holder.mJunkBox.setChecked(junkSelected > 0 ? true : false);
            // The bottom line adds both parts, for example 2 MB + 3 MB total.
            totalSize = cacheTotal + junkTotal;
            totalSelected = cacheSelected + junkSelected;
            setSizeText(holder.tvItemSize, totalSize, totalSelected, true);
            holder.checkBoxTotal.setVisibility(View.GONE);
            // A part with a zero total gets a disabled checkbox and no new listener.
            if (junkTotal > 0) {
                holder.mJunkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Toggles every file in the group, announces the change on the default
                    // EventBus, then refreshes only this part's size text from the group's new
                    // selection.
                    cacheGroup.setChecked(isChecked);
                    EventBus.getDefault().post(new WechatSelectionChangedEvent());
                    junkTotal = cacheGroup.getTotalSize();
                    junkSelected = cacheGroup.getSelectedSize();
                    setSizeText(holder.mJunkSize, junkTotal, junkSelected, false);
                });
            } else {
                holder.mJunkBox.setEnabled(false);
            }
            if (cacheTotal > 0) {
                holder.mCacheCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    junkGroup.setChecked(isChecked);
                    EventBus.getDefault().post(new WechatSelectionChangedEvent());
                    cacheTotal = junkGroup.getTotalSize();
                    cacheSelected = junkGroup.getSelectedSize();
                    setSizeText(holder.mCacheSize, cacheTotal, cacheSelected, false);
                });
            } else {
                holder.mCacheCheckBox.setEnabled(false);
            }
        }
    }


    public final void bindItemHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final WechatCleanViewHolder holder = (WechatCleanViewHolder) viewHolder;
        final WechatFileGroup fileGroup = items.get(i);
        holder.mAppIcon.setImageResource(fileGroup.getIconRes());
        holder.mTitle.setText(fileGroup.getName());

        holder.mProgressBar.setVisibility(View.INVISIBLE);
        holder.tvItemSize.setVisibility(View.VISIBLE);
        // The group is stored as the wrapper view's tag, so code holding the view can recover it.
        holder.linWrapper.setTag(fileGroup);
        long total = fileGroup.getTotalSize();
        long selected = fileGroup.getSelectedSize();
        setSizeText(holder.tvItemSize, total, selected, true);
    }


    public void update() {
        // Locks on the class object, shared by every adapter instance, so notifying and adding do
        // not interleave.
        synchronized (WechatCleanAdapter.class) {
            notifyDataSetChanged();
        }
    }

    public void addItem(WechatFileGroup fileGroup) {
        synchronized (WechatCleanAdapter.class) {
            // Types 0 and 1 are held aside for the header and never become rows themselves; every
            // other type is added to the list and re-sorted.
            if (fileGroup.getType() == 0) {
                junkGroup = fileGroup;
            } else if (fileGroup.getType() == 1) {
                cacheGroup = fileGroup;
            } else {
                this.items.add(fileGroup);
                sortItems(items);
                notifyDataSetChanged();
            }
            if (cacheGroup != null && junkGroup != null) {
                // Adds the header only once: this is skipped when index 0 already holds a
                // view-type-0 item.
                if (items.size() == 0 || items.get(0).viewType != 0) {
                    WechatFileGroup cacheAndJunkGroup = new WechatFileGroup(0, context.getString(R.string.wechat_cache_junk_title), R.mipmap.ic_wechat_cache_junk);
                    cacheAndJunkGroup.viewType = 0;
                    items.add(0, cacheAndJunkGroup);
                    sortItems(items);
                    notifyDataSetChanged();
                }
            }


        }
    }

    public final void sortItems(List<WechatFileGroup> list) {
        // Sorts by ascending getType. Collections.sort is stable, so groups of equal type keep
        // their insertion order; types [5, 2, 5] become [2, 5, 5].
        Collections.sort(list, (fileGroup1, fileGroup2) -> Integer.compare(fileGroup1.getType() - fileGroup2.getType(), 0));
    }

    public final void setSizeText(TextView sizeText, long totalSize, long selectedSize, boolean bold) {
        // The colour is reset first, because a recycled view may still carry the selected colour.
        sizeText.setTextColor(sizeText.getContext().getResources().getColor(R.color.wechat_size_normal));
        // Three cases: a zero total shows the zero-size string; a positive selection shows the
        // selected size in the selected colour, with the clean prefix when bold is true; otherwise
        // the total appears in the normal colour.
        if (totalSize == 0) {
            sizeText.setText(R.string.wechat_size_zero);
        } else if (selectedSize > 0) {
            // The two strings from formatSize are joined with no separator to form the text.
            String[] selectedSizeAndUnit = FormatUtils.formatSize(selectedSize);
            sizeText.setTextColor(sizeText.getContext().getResources().getColor(R.color.wechat_size_selected));
            if (bold) {//合计行在大小前加上清理文字
                sizeText.setText(sizeText.getContext().getString(R.string.wechat_clean_prefix) + selectedSizeAndUnit[0] + selectedSizeAndUnit[1]);
            } else {
                sizeText.setText(selectedSizeAndUnit[0] + selectedSizeAndUnit[1]);
            }

        } else {
            String[] totalSizeAndUnit = FormatUtils.formatSize(totalSize);
            sizeText.setText(totalSizeAndUnit[0] + totalSizeAndUnit[1]);
        }
    }
}
