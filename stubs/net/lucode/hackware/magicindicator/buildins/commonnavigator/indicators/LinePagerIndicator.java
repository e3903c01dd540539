// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a tab strip that follows its ViewPager.
// A line under the current tab that slides with the pager. Modes: 0 the tab's width, 1 its text's width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private List<PositionData> positions;
    private int mode;
    private float left, right;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Only the first colour is kept, so the line never changes colour. The library's indicator
     * picks a colour by position from the given list and blends it with the next one as the pager
     * scrolls.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) paint.setColor(colors[0]);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) return;
        PositionData a = positions.get(Math.min(position, positions.size() - 1));
        PositionData b = positions.get(Math.min(position + 1, positions.size() - 1));
        float al = mode == MODE_WRAP_CONTENT ? a.contentLeft : a.left, ar = mode == MODE_WRAP_CONTENT ? a.contentRight : a.right;
        float bl = mode == MODE_WRAP_CONTENT ? b.contentLeft : b.left, br = mode == MODE_WRAP_CONTENT ? b.contentRight : b.right;
        left = al + (bl - al) * positionOffset;
        right = ar + (br - ar) * positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
