/*
 * Draws a small white filled triangle along the bottom edge of a horizontal layout and slides it
 * as a pager scrolls. onSizeChanged sizes the triangle and builds its path, so it must run before
 * the first draw. onPageScrolled turns the page position into a pixel offset, and dispatchDraw
 * paints the triangle over the children at that offset.
 */
package com.torsavio.security.clean.ui.wechatclean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class ViewPagerTriangleIndicator extends LinearLayout {

    public int startOffset;
    public int scrollOffset;
    public int triangleHeight;
    public int triangleWidth;
    public Paint paint;
    public Path path;
    public int visibleCount = 2;

    public ViewPagerTriangleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * The base runs along y=0 and the apex sits at -triangleHeight, so once dispatchDraw moves the
     * origin to the bottom edge the triangle points up inside the view.
     */
    public final void initPath() {
        path = new Path();
        path.moveTo(0, 0);
        path.lineTo(triangleWidth, 0);
        path.lineTo(triangleWidth / 2, -triangleHeight);
        path.close();
    }

    public void onPageScrolled(int position, float positionOffset) {
        int tabWidth = getScreenWidth() / visibleCount;
        // Example: a 1080 px screen with two visible tabs gives tabWidth 540; position 1 at offset
        // 0.5 gives 540 + 270 = 810.
        scrollOffset = (int) (tabWidth * position + tabWidth * positionOffset);
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.translate(startOffset + scrollOffset, getHeight());
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For w 1080: width 36, height 18, and startOffset 270 - 18 = 252, which centers the
        // triangle on the quarter-screen point, the middle of the first of two tabs.
        triangleWidth = w / 3 / 10;
        triangleHeight = triangleWidth / visibleCount;
        startOffset = getScreenWidth() / 2 / 2 - triangleWidth / 2;
        initPath();
    }
}
