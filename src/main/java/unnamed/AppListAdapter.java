/*
 * A RecyclerView adapter that is its own AppSession callback: it asks the session for a filtered
 * list and shows the result. Session messages about the package list or loaded entries trigger a
 * new rebuild, while icon and size messages only redraw rows. A rebuild either returns the list at
 * once or the list arrives later through onRebuildComplete. Row check boxes read and write
 * SelectedAppsStore and ask the view to refresh its uninstall button.
 */
package unnamed;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.appmanager.holder.AppInfoViewHolder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * The app manager's list over an AppSession. Filter modes (the menu's): 0 apps used in the last 30
 * days, most recent first (usage access); 1 system apps; 2 all apps; 3 user-installed apps; the
 * others by label.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppInfoViewHolder> implements SessionCallback {
    private final Context context;
    private final AppManagerView view;
    private final AppSession session;
    private int filterMode;
    private ArrayList<AppEntry> apps = new ArrayList<>();
    private OnListLoadedListener loadedListener;
    private AppItemClickListener clickListener;
    private boolean loaded;

    public AppListAdapter(AppInfoManager manager, Context context, int filterMode, AppManagerView view) {
        this.context = context;
        this.filterMode = filterMode;
        this.view = view;
        // Creates the session with this adapter as its SessionCallback.
        this.session = manager.newSession(this);
    }

    public void setOnListLoadedListener(OnListLoadedListener listener) {
        loadedListener = listener;
    }

    public void setOnItemClickListener(AppItemClickListener listener) {
        clickListener = listener;
    }

    public void setFilterMode(int mode) {
        // Resumes and activates the session, then rebuilds at once with the new mode.
        filterMode = mode;
        session.setResumed(true);
        session.notifyState(true);
        rebuild();
    }

    public void pause() {
        // Deactivates before un-resuming, the reverse of setFilterMode's order.
        session.notifyState(false);
        session.setResumed(false);
    }

    public void destroy() {
        pause();
    }

    private void rebuild() {
        ArrayList<AppEntry> list;
        // Mode 0 passes the same UsageFilter as both filter and comparator, so the usage times
        // read in prepare also drive the sort.
        if (filterMode == 0) {
            UsageFilter usage = new UsageFilter(context);
            list = session.rebuild(usage, usage);
        } else {
            // Other modes pass no comparator to the session.
            list = session.rebuild(filterFor(filterMode), null);
        }
        // A non-null list is applied at once; otherwise nothing changes here.
        if (list != null) {
            onRebuildComplete(list);
        }
    }

    public static AppFilter filterFor(int mode) {
        // Mode 2 returns null, which rebuild hands to the session as no filter.
        if (mode == 2) {
            return null;
        }
        // Mode 1 keeps only system apps, and every other mode that reaches here, including 3,
        // keeps only apps without FLAG_SYSTEM.
        final boolean system = mode == 1;
        return new AppFilter() {
            @Override
            public void prepare() {
            }

            @Override
            public boolean accept(ApplicationInfo info) {
                return ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) == system;
            }
        };
    }

    /** Apps with a last use in the last 30 days, the most recently used first. */
    public static class UsageFilter implements AppFilter, Comparator<AppEntry> {
        private final Context context;
        public final Map<String, Long> lastUsed = new HashMap<>();

        public UsageFilter(Context context) {
            this.context = context;
        }

        @Override
        public void prepare() {
            // Cleared first so a repeated prepare keeps no stale packages.
            lastUsed.clear();
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long now = System.currentTimeMillis();
            // Thirty days in milliseconds: 30 * 24 * 3600 * 1000 = 2,592,000,000, computed as a
            // long because the first factor is 30L.
            Map<String, UsageStats> stats = usm.queryAndAggregateUsageStats(now - 30L * 24 * 3600 * 1000, now);
            for (Map.Entry<String, UsageStats> e : stats.entrySet()) {
                // A zero last-used time is left out, so such packages are not accepted.
                if (e.getValue().getLastTimeUsed() > 0) {
                    lastUsed.put(e.getKey(), e.getValue().getLastTimeUsed());
                }
            }
        }

        @Override
        public boolean accept(ApplicationInfo info) {
            return lastUsed.containsKey(info.packageName);
        }

        @Override
        public int compare(AppEntry a, AppEntry b) {
            // Comparing b before a gives descending order, so an app last used at 2000 sorts ahead
            // of one used at 1000. Both packages must be in lastUsed, which accept ensures.
            return Long.compare(lastUsed.get(b.appInfo.packageName), lastUsed.get(a.appInfo.packageName));
        }
    }

    @Override
    public void onRebuildComplete(ArrayList<AppEntry> list) {
        // Replaces the list as a whole and redraws every row.
        apps = list;
        notifyDataSetChanged();
        // loaded makes the listener fire only for the first completed list.
        if (!loaded && loadedListener != null) {
            loaded = true;
            loadedListener.onLoaded();
        }
    }

    @Override
    public void onPackageListChanged() {
        // A changed package list needs a newly filtered list.
        rebuild();
    }

    @Override
    public void onPackageIconChanged() {
        notifyDataSetChanged();
    }

    @Override
    public void onPackageSizeChanged(String packageName) {
        // Redraws each row whose package matches; a name that is not in the list changes nothing.
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).appInfo.packageName.equals(packageName)) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onAllSizesComputed() {
        notifyDataSetChanged();
    }

    @Override
    public void onLoadEntriesCompleted() {
        rebuild();
    }

    @Override
    public AppInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app_info, parent, false));
    }

    @Override
    public void onBindViewHolder(AppInfoViewHolder holder, int position) {
        AppEntry entry = apps.get(position);
        String pkg = entry.appInfo.packageName;
        holder.appInfo = entry;
        if (entry.icon != null) {
            holder.mAppIcon.setImageDrawable(entry.icon);
        } else {
            holder.mAppIcon.setImageResource(R.drawable.ic_app);
        }
        holder.mTitle.setText(entry.label);
        holder.mDate.setText(entry.date);
        // The size text is reset on each bind because holders are reused, and bindSize then shows
        // the unknown-size text.
        holder.mSize.setText(null);
        holder.bindSize(context.getString(R.string.app_size_unknown));
        holder.mProgressBar.setVisibility(View.GONE);
        SelectedAppsStore store = SelectedAppsStore.getInstance(context);
        // The old listener is removed before setChecked. Otherwise restoring a recycled row's
        // state would fire the previous row's listener and change the store.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(store.isSelected(pkg));
        // pkg and entry are captured at each bind, so the listener acts on the row's current app.
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            store.setSelected(pkg, checked);
            view.updateUninstallButton();
        });
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onItemClick(entry);
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
