/*
 * Renders a row of tabs, each an inflated item with an icon, a title and a badge, and keeps one
 * tab selected. buildItems recreates every tab from parallel resource arrays. A tap, a ViewPager
 * page change or setSelectedItem then moves the selection: the previous tab gets its normal icon
 * back and the new tab gets its selected icon. The selected index is shared state checked before
 * each change, and the listener hears of every selection, including the initial one from
 * buildItems.
 */
package com.torsavio.security.clean.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torsavio.security.clean.R;

public class BottomNavigationBar extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Parallel arrays indexed by tab position, all sized from normalIds.length in buildItems and
     * null until it runs.
     */
    public ImageView[] icons;
    public TextView[] titles;
    public View[] items;
    public View[] badges;
    public int[] titleIds;
    public int[] normalIds;
    public int[] selectedIds;

    /**
     * -1 means no tab is selected; onClick and setSelectedItem restore the old tab only when this
     * value is in range.
     */
    public int selectedIndex = -1;

    public OnItemSelectedListener itemSelectedListener;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 创建TabItem列表
     *
     * @param titleIds    tab项文字标签
     * @param normalIds   未选中状态图标
     * @param selectedIds 选中状态图标
     */
    public void setItems(int[] titleIds, int[] normalIds, int[] selectedIds, boolean[] showDots) {
        // Starts with the first tab selected.
        buildItems(titleIds, normalIds, selectedIds, showDots, 0);
    }

    /**
     * 创建TabItem列表
     *
     * @param titleIds      tab项文字标签
     * @param normalIds     未选中状态图标
     * @param selectedIds   选中状态图标
     * @param selectedIndex 选中项的索引
     */
    public void buildItems(int[] titleIds, int[] normalIds, int[] selectedIds, boolean[] showDots, int selectedIndex) {
        this.normalIds = normalIds;
        this.selectedIds = selectedIds;
        this.titleIds = titleIds;
        this.selectedIndex = selectedIndex;

        // Clearing the old children and arrays lets buildItems be called again to replace the
        // tabs; the arrays are then reallocated for the new count.
        removeAllViews();
        icons = null;
        titles = null;
        items = null;
        badges = null;

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        icons = new ImageView[normalIds.length];
        titles = new TextView[normalIds.length];
        items = new View[normalIds.length];
        badges = new View[normalIds.length];

        // titleIds, selectedIds and showDots must each have at least normalIds.length entries, or
        // the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < normalIds.length; i++) {
            final View itemView = inflater.inflate(R.layout.item_bottom_navigation, this, false);
            itemView.setOnClickListener(this);
            items[i] = itemView;
            icons[i] = itemView.findViewById(R.id.icon);
            titles[i] = itemView.findViewById(R.id.title);
            badges[i] = itemView.findViewById(R.id.badge);
            badges[i].setVisibility(showDots[i] ? VISIBLE : GONE);
            // Example: with selectedIndex 1, tab 1 gets selectedIds[1], and tabs 0 and 2 get their
            // normal icons.
            icons[i].setImageResource(this.selectedIndex != i ? normalIds[i] : selectedIds[i]);
            titles[i].setText(titleIds[i]);
            items[i].setSelected(this.selectedIndex == i);
            addView(itemView);
        }
        // Only a listener set before buildItems hears the initial selection, and the index is
        // reported even when it lies outside the tabs.
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(this.selectedIndex);
        }
    }

    public int getSelectedItemIndex() {
        return selectedIndex;
    }

    @Override
    public void onClick(View v) {
        // Matches the tapped tab by identity. Tapping the already selected tab does nothing, and
        // the return stops the loop after the first match.
        if (items != null && icons.length > 0) {
            for (int i = 0; i < icons.length; i++) {
                if (items[i] == v && selectedIndex != i) {
                    if (selectedIndex >= 0 && selectedIndex < icons.length) {
                        icons[selectedIndex].setImageResource(normalIds[selectedIndex]);
                        items[selectedIndex].setSelected(false);
                    }
                    icons[i].setImageResource(selectedIds[i]);
                    items[i].setSelected(true);
                    selectedIndex = i;
                    if (itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(selectedIndex);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int state, float v, int i1) {

    }

    @Override
    public void onPageSelected(int index) {
        // Keeps the bar in step with a swiped ViewPager; setSelectedItem ignores indices that are
        // out of range or unchanged.
        setSelectedItem(index);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        itemSelectedListener = l;
    }

    public void setSelectedItem(int index) {
        // Unlike onClick, this also sets the title text again on both the old and the new tab.
        if (items != null && icons.length > 0 && index >= 0 && index < icons.length && selectedIndex != index) {
            if (selectedIndex >= 0 && selectedIndex < icons.length) {
                items[selectedIndex].setSelected(false);
                icons[selectedIndex].setImageResource(normalIds[selectedIndex]);
                titles[selectedIndex].setText(titleIds[selectedIndex]);
            }
            items[index].setSelected(true);
            icons[index].setImageResource(selectedIds[index]);
            titles[index].setText(titleIds[index]);
            selectedIndex = index;
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(index);
            }
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
