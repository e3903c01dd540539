// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a tab strip that follows its ViewPager.
// Where a tab lies in the strip: its bounds and the bounds of its text.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left, top, right, bottom, contentLeft, contentRight;

    public int centerX() {
        return (left + right) / 2;
    }
}
