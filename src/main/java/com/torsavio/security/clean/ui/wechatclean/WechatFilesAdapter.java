/*
 * Flattens either groups or a plain file list into one rows list of titles and WechatFile items,
 * and picks each row's layout by its class. Each check-box toggle is written straight into the
 * WechatFile, then onChange runs so the owner can recompute totals.
 */
package com.torsavio.security.clean.ui.wechatclean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.wechatclean.data.bean.WechatFile;
import com.torsavio.security.clean.ui.wechatclean.item.WechatCleanResultItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.FormatUtils;

/**
 * WeChat files with check boxes, under their group titles when given groups.
 */
public class WechatFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mixed list: any non-WechatFile entry is a title row (view type 0), and each WechatFile is a
     * file row (type 1).
     */
    public final List<Object> rows = new ArrayList<>();
    public final Runnable onChange;

    public WechatFilesAdapter(Runnable onChange) {
        this.onChange = onChange;
    }

    public void setGroups(List<WechatCleanResultItem> groups) {
        rows.clear();
        for (WechatCleanResultItem g : groups) {
            rows.add(g.getTitle());
            // Each title is followed by its files. Groups A with two files and B with one give
            // five rows: A, f1, f2, B, f3.
            rows.addAll(g.files);
        }
        notifyDataSetChanged();
    }

    public void setFiles(List<WechatFile> files) {
        rows.clear();
        rows.addAll(files);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof WechatFile ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.item_wechat_group : R.layout.item_wechat_file, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is enough. Child views are looked
        // up again in onBindViewHolder.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        View v = holder.itemView;
        // A title row's root view is itself the TextView that shows the title.
        if (!(row instanceof WechatFile)) {
            ((TextView) v).setText(String.valueOf(row));
            return;
        }
        final WechatFile file = (WechatFile) row;
        ((TextView) v.findViewById(R.id.wechat_file_name)).setText(file.name);
        String[] size = FormatUtils.formatSize(file.size);
        ((TextView) v.findViewById(R.id.wechat_file_size)).setText(size[0] + size[1]);
        CheckBox check = v.findViewById(R.id.wechat_file_check);
        // The old listener is removed first. Otherwise setChecked on a recycled row would fire it
        // and write into the file bound there before.
        check.setOnCheckedChangeListener(null);
        check.setChecked(file.checked);
        check.setOnCheckedChangeListener((b, checked) -> {
            file.checked = checked;
            onChange.run();
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
