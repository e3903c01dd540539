/*
 * Strokes one arc with an anti-aliased paint. setAngleRange stores the angles and asks for a
 * redraw.
 */
package com.torsavio.security.clean.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring arc from a start angle over a sweep, in degrees.
 */
public class StarCircleView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public float startAngle;
    public float sweepAngle;

    public StarCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 8 dp converted to pixels.
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FFC107"));
    }

    public void setAngleRange(float start, float sweep) {
        startAngle = start;
        sweepAngle = sweep;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // Inset by the stroke width so the stroke stays inside the view.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Canvas angle 0 points right, so subtracting 90 starts at the top. setAngleRange(0, 90)
        // draws clockwise from 12 to 3 o'clock.
        canvas.drawArc(bounds, startAngle - 90, sweepAngle, false, paint);
    }
}
