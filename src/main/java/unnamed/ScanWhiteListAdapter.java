/*
 * Lists the ignored package names from ScanCache, loaded as a snapshot by loadData, and shows each
 * with its installed icon and label. Packages that are no longer installed still appear, with a
 * placeholder icon and the package name as label.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.scan.scanwhitelist.ScanWhiteListAppHolder;

import java.util.ArrayList;
import java.util.List;

/** The ignored apps of the virus scan. */
public class ScanWhiteListAdapter extends RecyclerView.Adapter<ScanWhiteListAppHolder> {
    private final Context context;
    private final List<String> packageNames = new ArrayList<>();

    public ScanWhiteListAdapter(Context context) {
        this.context = context;
    }

    public void loadData() {
        packageNames.clear();
        // Copies the set at call time; later white list edits show only after another loadData.
        packageNames.addAll(ScanCache.getIgnoredPackages());
        notifyDataSetChanged();
    }

    public List<String> getPackageNames() {
        // Returns the live list the adapter binds from, not a copy.
        return packageNames;
    }

    @NonNull
    @Override
    public ScanWhiteListAppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScanWhiteListAppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_white_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ScanWhiteListAppHolder holder, int position) {
        String packageName = packageNames.get(position);
        PackageManager pm = context.getPackageManager();
        try {
            holder.iv_icon.setImageDrawable(pm.getApplicationIcon(packageName));
            holder.tv_appName.setText(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            // Fallback for a package that is not installed: both the icon and the label are
            // replaced.
            holder.iv_icon.setImageResource(R.drawable.scan_result_app_placeholder);
            holder.tv_appName.setText(packageName);
        }
    }

    @Override
    public int getItemCount() {
        return packageNames.size();
    }
}
