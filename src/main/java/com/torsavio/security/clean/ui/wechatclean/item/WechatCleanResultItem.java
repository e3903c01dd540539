/*
 * Groups a list of WechatFile entries under a title for a checkable expandable list, keeps its own
 * group check flag, and sums the files' sizes.
 */
package com.torsavio.security.clean.ui.wechatclean.item;

import com.torsavio.security.clean.ui.wechatclean.data.bean.WechatFile;
import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;

import java.util.List;

public class WechatCleanResultItem extends MultiCheckExpandableGroup {

    public final List<WechatFile> files;
    /**
     * Group flag, true from the start; setChecked never touches the files, and isAllChecked reads
     * the files instead of this flag.
     */
    public boolean checked = true;

    public  WechatCleanResultItem(String title, List<WechatFile> items) {
        super(title, items);
        files = items;
    }

    public boolean isAllChecked() {
        for (WechatFile f : files) {
            if (!f.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds up every file size; an empty list gives 0.
     */
    public long getTotalSize() {
        long result = 0;
        for (WechatFile f : files) {
            result += f.getSize();
        }
        return result;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
