/*
 * getResultItems builds the groups once from JunkManager's last result and caches them, so the
 * adapter and loadData work on the same objects. loadData adds up the group sizes, shows the total
 * and hides the clean button when it is zero. cleanJunk runs on its own thread and stores the size
 * returned by JunkManager.clean. It then posts to the main thread so the view plays its animation.
 * onCleanAnimationEnd then reports that stored size.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.torsavio.security.clean.data.junk.base.JunkType;
import com.torsavio.security.clean.ui.junkclean.item.MultiCheckJunkScanResultItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The last junk scan as one group per junk type; cleans the checked items off the main thread.
 */
public class JunkScanResultPresenter implements IJunkScanResultPresenter {
    public final Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public IJunkScanResultView view;
    public List<MultiCheckJunkScanResultItem> items;
    /**
     * Written on the cleaning thread and read on the main thread after the handler post.
     */
    public long cleanedSize;

    public JunkScanResultPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void attachView(IJunkScanResultView view) {
        this.view = view;
    }

    @Override
    public List<MultiCheckJunkScanResultItem> getResultItems() {
        if (items == null) {
            items = new ArrayList<>();
            // Groups appear in the order in which getResult's map is iterated.
            for (Map.Entry<JunkType, List<JunkInfo>> e : JunkManager.getInstance(activity).getResult().entrySet()) {
                if (!e.getValue().isEmpty()) {
                    // Copies the type's list, so later changes to the manager's result leave the
                    // group unchanged.
                    items.add(new MultiCheckJunkScanResultItem(activity.getString(JunkScanAdapter.nameOf(e.getKey())), new ArrayList<>(e.getValue())));
                }
            }
        }
        return items;
    }

    @Override
    public void loadData() {
        long total = 0;
        for (MultiCheckJunkScanResultItem item : getResultItems()) total += item.getTotalSize();
        // view is used here without a null check, so attachView must come before loadData.
        view.showJunkSize(FormatUtils.formatSize(total));
        if (total == 0) view.hideCleanButton();
    }

    @Override
    public void cleanJunk() {
        final JunkManager manager = JunkManager.getInstance(activity);
        new Thread(() -> {
            cleanedSize = manager.clean();
            AppSettings.getInstance().setLastJunkCleanTime();
            handler.post(() -> {
                if (view != null) view.showCleanAnimation(cleanedSize);
            });
        }, "JunkClean").start();
    }

    @Override
    public void onCleanAnimationEnd() {
        if (view != null) {
            // When nothing was cleaned, the view gets two empty strings in place of size parts.
            view.onJunkCleaned(cleanedSize > 0 ? FormatUtils.formatSize(cleanedSize) : new String[]{"", ""});
        }
    }

    @Override
    public void onStart() {
    }
}
