/*
 * Shows one row per package name and looks up the icon and label through PackageManager at bind
 * time. The sizes list is held by reference, not copied, so a size shows up once an entry exists
 * at the same index and the row is bound again.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.scan.rtp.RTPShowPassAppHolder;

import java.util.ArrayList;
import java.util.List;

/** Apps that passed real-time protection, with their sizes as they arrive. */
public class PassAppAdapter extends RecyclerView.Adapter<RTPShowPassAppHolder> {
    private final Context context;
    private final List<String> packageNames;
    private final List<String> sizes;

    public PassAppAdapter(Context context, ArrayList<String> packageNames, List<String> sizes) {
        this.context = context;
        // A null list gives an empty adapter instead of a crash in getItemCount.
        this.packageNames = packageNames != null ? packageNames : new ArrayList<>();
        // Must not be null, since onBindViewHolder reads its size for every row.
        this.sizes = sizes;
    }

    @NonNull
    @Override
    public RTPShowPassAppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RTPShowPassAppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rtp_pass_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RTPShowPassAppHolder holder, int position) {
        String packageName = packageNames.get(position);
        PackageManager pm = context.getPackageManager();
        // For a package that is no longer installed, NameNotFoundException leads to a placeholder
        // icon and the raw package name.
        try {
            holder.iv_icon.setImageDrawable(pm.getApplicationIcon(packageName));
            holder.tv_appName.setText(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            holder.iv_icon.setImageResource(R.drawable.scan_result_app_placeholder);
            holder.tv_appName.setText(packageName);
        }
        // Sizes are matched by index and must arrive in package order; e.g. with 2 sizes stored,
        // the third row shows empty text until its size is added.
        holder.tv_appSize.setText(position < sizes.size() ? sizes.get(position) : "");
    }

    @Override
    public int getItemCount() {
        return packageNames.size();
    }
}
