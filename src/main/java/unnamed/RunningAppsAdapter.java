/*
 * Holds running apps in a list and binds each one to a row whose detail text comes from the Detail
 * passed in at construction. Each row's check box is kept in step with the app's recommend flag,
 * and checked() then collects the apps left ticked. Apps are appended one at a time with add,
 * which notifies only the inserted row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.memorymodel.RunningAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Running apps with icon, name, a detail text and a check box bound to the app's recommend flag
 * (the apps to stop), for boost, cooler and saver.
 */
public class RunningAppsAdapter extends RecyclerView.Adapter<RunningAppsAdapter.Holder> {
    /**
     * Produces the detail text of a row; memoryOf has the matching shape and can serve as one.
     */
    public interface Detail {
        String of(RunningAppInfo app);
    }

    public final List<RunningAppInfo> apps = new ArrayList<>();
    public final Detail detail;

    public RunningAppsAdapter(Detail detail) {
        this.detail = detail;
    }

    /**
     * Multiplies memSize by 1024 before formatting, so memSize is read as kilobytes. The first two
     * strings from formatSize are joined with no space; a memSize of 2048 is passed on as 2097152.
     */
    public static String memoryOf(RunningAppInfo app) {
        String[] parts = FormatUtils.formatSize(app.memSize * 1024L);
        return parts[0] + parts[1];
    }

    public void add(RunningAppInfo app) {
        apps.add(app);
        notifyItemInserted(apps.size() - 1);
    }

    public List<RunningAppInfo> checked() {
        List<RunningAppInfo> list = new ArrayList<>();
        for (RunningAppInfo app : apps) {
            if (app.recommend) list.add(app);
        }
        return list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tools_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final RunningAppInfo app = apps.get(position);
        app.loadIconInto(holder.icon);
        holder.name.setText(app.appName);
        holder.size.setText(detail.of(app));
        // Clears the old listener first, because a recycled holder still carries the previous
        // app's listener. Without this, setChecked would write this app's flag onto that earlier
        // app.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(app.recommend);
        holder.check.setOnCheckedChangeListener((b, checked) -> app.recommend = checked);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name, size;
        final CheckBox check;

        Holder(View v) {
            super(v);
            icon = v.findViewById(R.id.app_row_icon);
            name = v.findViewById(R.id.app_row_name);
            size = v.findViewById(R.id.app_row_size);
            check = v.findViewById(R.id.app_row_check);
        }
    }
}
