/*
 * onPrimaryClipChanged runs on each clipboard change once init has registered it, and saves the
 * first item's text as a LitePal ClipboardData with the current time. getClipboardList reads the
 * same table back.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.torsavio.security.clean.data.db.model.security.ClipboardData;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * Clipboard history: records each new text clip while recording is on (AppSettings
 * clipboard_record_enabled) and gives the stored entries, newest first.
 */
public class ClipboardDataManager implements ClipboardManager.OnPrimaryClipChangedListener {
    private static ClipboardDataManager instance;
    private ClipboardManager clipboard;

    /**
     * Lazily created, one shared instance; synchronized so two threads cannot create two.
     */
    public static synchronized ClipboardDataManager getInstance() {
        if (instance == null) {
            instance = new ClipboardDataManager();
        }
        return instance;
    }

    /** Starts listening to the clipboard of the running app; called when the app starts. */
    public void init(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Registering only when the manager differs keeps repeated init calls from adding the
        // listener twice.
        if (manager != clipboard) {
            clipboard = manager;
            clipboard.addPrimaryClipChangedListener(this);
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        // The setting is checked on each change, so turning it off stops recording without
        // unregistering.
        if (!AppSettings.getInstance().isClipboardRecordEnabled()) {
            return;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        String text = clip.getItemAt(0).getText().toString();
        ClipboardData last = DataSupport.order("createTime desc").findFirst(ClipboardData.class);
        // Empty text and text equal to the newest stored entry are skipped; copying a, a, b, a
        // stores a, b, a.
        if (TextUtils.isEmpty(text) || (last != null && text.equals(last.getData()))) {
            return;
        }
        ClipboardData data = new ClipboardData();
        data.setData(text);
        data.setCreateTime(System.currentTimeMillis());
        data.save();
    }

    public List<ClipboardData> getClipboardList() {
        return DataSupport.order("createTime desc").find(ClipboardData.class);
    }
}
