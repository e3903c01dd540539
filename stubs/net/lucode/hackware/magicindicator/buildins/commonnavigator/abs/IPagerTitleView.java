// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a tab strip that follows its ViewPager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** enterPercent 0..1: how far this tab has become the current one while the pager scrolls. */
    void onEnter(int index, int totalCount, float enterPercent);
}
