/*
 * Shows one row per app with a switch whose state is the opposite of the app's white-list flag.
 * setApps copies the given entries into the adapter's own list and redraws every row. A switch
 * change writes straight into the same NotificationAppInfo object the row was bound from and saves
 * it, so the list and the stored rows stay in step.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.data.db.model.notificationcleaner.NotificationAppInfo;
import com.torsavio.security.clean.ui.notificationcleaner.notificationcleansetting.NotificationCleanSettingViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Apps of the notification-clean settings. A checked box means the app's notifications are
 * cleaned; unchecking puts the app on the white list, and the row is saved at once.
 */
public class NotificationAppAdapter extends RecyclerView.Adapter<NotificationCleanSettingViewHolder> {
    private final Context context;
    /**
     * The adapter's own list, so clearing or changing the list passed to setApps later does not
     * alter the rows shown.
     */
    private final List<NotificationAppInfo> apps = new ArrayList<>();

    public NotificationAppAdapter(Context context) {
        this.context = context;
    }

    public void setApps(List<NotificationAppInfo> list) {
        apps.clear();
        apps.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public NotificationCleanSettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationCleanSettingViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_notification_app, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationCleanSettingViewHolder holder, int position) {
        NotificationAppInfo app = apps.get(position);
        if (app.getAppInfo() != null) {
            holder.mAppIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(app.getAppInfo()));
        }
        // Falls back to the package name when no label is stored.
        holder.mAppName.setText(app.getAppName() != null ? app.getAppName() : app.getPackageName());
        // The old listener is removed before setChecked, so binding a recycled row does not fire
        // the previous row's listener and save a wrong value into another app.
        holder.mSwitchCompat.setOnCheckedChangeListener(null);
        holder.mSwitchCompat.setChecked(!app.isWhite());
        holder.mSwitchCompat.setOnCheckedChangeListener((button, checked) -> {
            // A checked switch means cleaned, so the flag is the inverse; e.g. turning the switch
            // off sets isWhite to true and saves the row.
            app.setIsWhite(!checked);
            app.save();
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
