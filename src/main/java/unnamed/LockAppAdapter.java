/*
 * Lists apps in a RecyclerView, each row showing its label, its icon and a checkbox that is
 * checked when the app is locked. setItems replaces the adapter's own list and redraws every row.
 * onBindViewHolder fills a row and attaches a click listener that calls toggleLock. toggleLock
 * updates the item's flag and records the new state through the AppLockManager taken from
 * getInstance. It then counts the locked items in the whole list and posts that count as a
 * LockCountEvent on the default EventBus.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.ui.applock.databases.bean.CommLockInfo;

import java.util.ArrayList;
import java.util.List;

public class LockAppAdapter extends RecyclerView.Adapter<LockAppAdapter.AppViewHolder> {
    /**
     * The adapter owns this list: setItems clears and refills it instead of keeping the caller's
     * list, so later changes to that list do not show here until setItems is called again.
     */
    public List<CommLockInfo> items = new ArrayList<>();
    public Context context;
    public PackageManager packageManager;
    public AppLockManager lockManager;

    public LockAppAdapter(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.lockManager = AppLockManager.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lock_image_app, parent, false);
        return new AppViewHolder(view);
    }

    /**
     * 处理锁定/解锁逻辑
     */
    public void toggleLock(CheckBox check, CommLockInfo info, int position){
        // A CheckBox toggles itself before its click listener runs, so a checked box here means
        // the user has just asked to lock the app.
        if(check.isChecked()){
            info.setSetUnLock(false);
            lockManager.setUnLockState(info.getPackageName(), false);
            lockManager.lockPackage(info.getPackageName());
        } else {
            info.setSetUnLock(true);
            lockManager.setUnLockState(info.getPackageName(), true);
            lockManager.unlockPackage(info.getPackageName());
        }
        //广播锁定数量
        int count = 0;
        // Counts items that are not flagged as unlocked, across the whole list and not just the
        // visible rows; for example, three items whose flags are false, true, false give a count
        // of 2.
        for(int i=0;i<items.size();i++){
            if(!items.get(i).isSetUnLock()){
                count ++;
            }
        }
        LockCountEvent event = new LockCountEvent();
        event.count = count;
        EventBus.getDefault().post(event);
    }

    /**
     * 绑定item
     */
    public final void bindItem(TextView label, final CheckBox check, ImageView icon, final CommLockInfo info){
        label.setText(packageManager.getApplicationLabel(info.getAppInfo()));
        // The checkbox shows the locked state, the inverse of the item's unlock flag, so
        // toggleLock and this line must keep the same meaning.
        check.setChecked(!info.isSetUnLock());
        ApplicationInfo appInfo = info.getAppInfo();
        icon.setImageDrawable(packageManager.getApplicationIcon(appInfo));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, final int position) {
        CommLockInfo info = items.get(position);
        bindItem(holder.getLabel(), holder.getCheckBox(), holder.getIcon(), info);
        // Each bind sets a new listener on a recycled holder, replacing the old one, so a click
        // always acts on the item currently bound to that row.
        holder.getCheckBox().setOnClickListener( v -> {
            toggleLock(holder.getCheckBox(), info, position);
        });
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;
        public AppCompatCheckBox checkBox;

        public AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image_image_app_icon);
            label = itemView.findViewById(R.id.tv_img_app_label);
            checkBox = itemView.findViewById(R.id.cb_lock_img);
        }

        public TextView getLabel() {
            return label;
        }

        public AppCompatCheckBox getCheckBox() {
            return checkBox;
        }

        public ImageView getIcon() {
            return icon;
        }
    }

    /**
     * An empty list clears the display; notifyDataSetChanged rebinds every row rather than
     * animating individual changes.
     */
    public void setItems(List<CommLockInfo> lockInfo) {
        this.items.clear();
        this.items.addAll(lockInfo);
        notifyDataSetChanged();
    }
}
