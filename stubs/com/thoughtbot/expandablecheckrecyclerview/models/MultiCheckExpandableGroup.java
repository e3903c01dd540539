// Stand-in for thoughtbot's expandable check list: a group whose children are checked one by one.
package com.thoughtbot.expandablecheckrecyclerview.models;

import java.util.List;

public class MultiCheckExpandableGroup<T> extends ExpandableGroup<T> {
    public boolean[] selectedChildren;

    public MultiCheckExpandableGroup(String title, List<T> items) {
        super(title, items);
        selectedChildren = new boolean[getItemCount()];
    }

    public void onChildClicked(int childIndex, boolean checked) {
        selectedChildren[childIndex] = checked;
    }

    public boolean isChildChecked(int childIndex) {
        return selectedChildren[childIndex];
    }

    public void clearSelections() {
        selectedChildren = new boolean[getItemCount()];
    }
}
