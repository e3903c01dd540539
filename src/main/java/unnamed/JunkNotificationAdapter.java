/*
 * Keeps its own copy of the caught notifications and binds each row to the posting app's icon, the
 * title, the text and the time of day it was posted. setNotifications replaces the whole copy. A
 * tap goes through open, which fires the pending intent if there is one, tells
 * NotificationCleanerManager to drop the entry and then removes the row with removeItem. Binding
 * and taps run on the main thread, so the list needs no locking.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.data.db.model.notificationcleaner.NotificationInfo;
import com.torsavio.security.clean.ui.notificationcleaner.notificationclean.JunkNotificationViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of caught notifications. A tap opens the notification through its content intent and
 * takes it out of the cleaner.
 */
public class JunkNotificationAdapter extends RecyclerView.Adapter<JunkNotificationViewHolder> {
    private final Context context;
    /**
     * Filled only by copying from the caller's list, so later changes to that list don't show
     * until setNotifications is called again.
     */
    private final List<NotificationInfo> notifications = new ArrayList<>();

    public JunkNotificationAdapter(Context context) {
        this.context = context;
    }

    /**
     * An empty list clears every row; a single notifyDataSetChanged redraws all rows because the
     * old and new contents are not compared.
     */
    public void setNotifications(List<NotificationInfo> list) {
        notifications.clear();
        notifications.addAll(list);
        notifyDataSetChanged();
    }

    public NotificationInfo getItem(int position) {
        // Out-of-range positions such as -1 or size() give null instead of throwing.
        return position >= 0 && position < notifications.size() ? notifications.get(position) : null;
    }

    public void removeItem(NotificationInfo info) {
        // indexOf matches through NotificationInfo.equals and removes only the first match; an
        // entry that is no longer here, for example after a second tap, changes nothing.
        int index = notifications.indexOf(info);
        if (index >= 0) {
            notifications.remove(index);
            // Announcing only this index lets the other rows keep their views and animates the
            // removal.
            notifyItemRemoved(index);
        }
    }

    @Override
    public JunkNotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JunkNotificationViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_junk_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(JunkNotificationViewHolder holder, int position) {
        NotificationInfo info = notifications.get(position);
        try {
            holder.mNotificationIcon.setImageDrawable(
                    context.getPackageManager().getApplicationIcon(info.getTargetPackage()));
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is no longer installed makes getApplicationIcon throw, so the app's
            // launcher icon is shown instead.
            holder.mNotificationIcon.setImageResource(R.mipmap.ic_launcher);
        }
        holder.mTitleView.setText(info.getNotificationTitle());
        holder.mContentView.setText(info.getContentText());
        holder.mNotificationTime.setText(DateUtils.formatDateTime(context, info.getPostTime(),
                DateUtils.FORMAT_SHOW_TIME));
        // The listener holds this row's NotificationInfo rather than its position, so rows that
        // shift after a removal still open their own notification.
        holder.rootView.setOnClickListener(v -> open(info));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    private void open(NotificationInfo info) {
        // An entry without a content intent is still removed below.
        if (info.pendingIntent != null) {
            try {
                // CanceledException is thrown if the intent was cancelled; it is ignored so the
                // entry is removed either way.
                info.pendingIntent.send();
            } catch (PendingIntent.CanceledException ignored) {
            }
        }
        NotificationCleanerManager.getInstance(context).removeNotification(info);
        removeItem(info);
    }
}
