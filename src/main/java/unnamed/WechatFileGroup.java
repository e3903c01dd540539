/*
 * Holds the files of one WeChat file kind with their display name and icon, and sums or toggles
 * their selection under the group's lock.
 */
package unnamed;

import com.torsavio.security.clean.ui.wechatclean.data.bean.WechatFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The WeChat files of one kind (WeChatJunkScanner.TYPE_*). viewType 0 is the adapter's cache and
 * junk summary row, 1 a row of its own.
 */
public class WechatFileGroup {
    public final int type;
    public final String name;
    public final int iconRes;
    public int viewType = 1;
    public final List<WechatFile> files = new ArrayList<>();

    public WechatFileGroup(int type, String name, int iconRes) {
        this.type = type;
        this.name = name;
        this.iconRes = iconRes;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * Synchronized on the group, the same monitor WeChatJunkScanner.clean takes, so a sum does not
     * run while clean is removing files.
     */
    public synchronized long getTotalSize() {
        long total = 0;
        for (WechatFile f : files) total += f.size;
        return total;
    }

    public synchronized long getSelectedSize() {
        long total = 0;
        // Counts only checked files; e.g. sizes of 100 checked and 50 unchecked give 100.
        for (WechatFile f : files) if (f.checked) total += f.size;
        return total;
    }

    public synchronized void setChecked(boolean checked) {
        for (WechatFile f : files) f.checked = checked;
    }
}
