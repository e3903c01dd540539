/*
 * Groups a list of JunkInfo entries under one title for an expandable multi-check list and derives
 * group-level facts from the children: whether all are checked and their combined size. The
 * selected flag is stored on its own and is not recomputed from the children.
 */
package com.torsavio.security.clean.ui.junkclean.item;

import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;

import java.util.List;

import unnamed.JunkInfo;

/**
 * Expandable group of junk items that also keeps its own selected flag.
 */
public class MultiCheckJunkScanResultItem extends MultiCheckExpandableGroup {

    public boolean selected = false;
    public final List<JunkInfo> items;

    public MultiCheckJunkScanResultItem(String title, List<JunkInfo> items) {
        super(title, items);
        this.items = items;
    }

    /**
     * Null children are skipped, so an empty list or a list of only nulls reports true; the loop
     * stops at the first unchecked child.
     */
    public boolean isAllSelected() {
        boolean allSelected = true;
        for (JunkInfo child : items) {
            if (child != null) {
                if (!child.isChecked()) {
                    allSelected = false;
                    break;
                }
            }
        }

        return allSelected;
    }

    /**
     * Null children add nothing, so sizes 100, null and 250 give 350, and an empty list gives 0.
     */
    public long getTotalSize() {
        long totalSize = 0L;
        for (JunkInfo child : items) {
            if (child != null) {
                totalSize += child.getSize();
            }
        }

        return totalSize;
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
