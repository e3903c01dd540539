/*
 * Draws a grey cover bitmap with an optional centred watermark and clears it along the finger's
 * path. Erasure is measured on a 20 by 20 grid of sample points rather than by reading pixels:
 * each stroke marks the points within the eraser radius, and the share of marked points is the
 * percent. reset rebuilds both the bitmap and the grid and runs on every size change, since the
 * bitmap can only be made once the view has a size.
 */
package com.torsavio.security.clean.earnmoney.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Scratch-card cover: a grey layer with a watermark that the finger erases. Once the erased share
 * of the area reaches maxPercent the cover goes and the listener hears onEraseStatus, once per cover.
 */
public class ScratchView extends View {
    static final int GRID = 20;
    final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One flag per grid-cell centre, 400 in all, set once any stroke passes within the eraser
     * radius.
     */
    final boolean[] erased = new boolean[GRID * GRID];
    Bitmap cover;
    Canvas coverCanvas;
    int watermark;
    int maxPercent = 70;
    boolean done;
    float lastX, lastY;
    EraseStatusListener listener;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR turns every stroked pixel of the cover bitmap transparent.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeJoin(Paint.Join.ROUND);
        eraser.setStrokeWidth(60);
    }

    public void setEraseStatusListener(EraseStatusListener listener) {
        this.listener = listener;
    }

    public void setWatermark(int drawableRes) {
        watermark = drawableRes;
        reset();
    }

    public void setEraserSize(float size) {
        eraser.setStrokeWidth(size);
    }

    public void setMaxPercent(int percent) {
        maxPercent = percent;
    }

    /** Puts a fresh cover on. */
    public void reset() {
        done = false;
        java.util.Arrays.fill(erased, false);
        // Before layout the size is zero, so only the flags and done are reset; onSizeChanged
        // calls reset again to build the bitmap.
        if (getWidth() > 0 && getHeight() > 0) {
            cover = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(cover);
            coverCanvas.drawColor(0xFF9E9E9E);
            if (watermark != 0) {
                Drawable mark = getContext().getResources().getDrawable(watermark);
                // A centred square of half the shorter side: for 400 by 300 it is 150 px, bounds
                // 125,75 to 275,225.
                int side = Math.min(getWidth(), getHeight()) / 2;
                mark.setBounds((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
                mark.draw(coverCanvas);
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cover != null && !done) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (done) {
            // Once the cover is gone the view stops consuming touches.
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A tap erases a dot; a move erases from the previous point, so fast swipes leave
                // no gaps.
                erase(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                erase(lastX, lastY, x, y);
                break;
            case MotionEvent.ACTION_UP:
                // The threshold is checked only when the finger lifts, not during moves.
                if (getErasedPercent() >= maxPercent) {
                    done = true;
                    invalidate();
                    if (listener != null) {
                        listener.onEraseStatus(this);
                    }
                }
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    void erase(float x0, float y0, float x1, float y1) {
        if (coverCanvas != null) {
            coverCanvas.drawLine(x0, y0, x1, y1, eraser);
        }
        float r = eraser.getStrokeWidth() / 2;
        // Samples the segment every quarter stroke width, at least 1 px: width 60 gives r 30 and
        // spacing 15, so a 45 px move gives 4 steps and 5 sample points.
        int steps = (int) (Math.hypot(x1 - x0, y1 - y0) / Math.max(1, r / 2)) + 1;
        for (int s = 0; s <= steps; s++) {
            float px = x0 + (x1 - x0) * s / steps, py = y0 + (y1 - y0) * s / steps;
            for (int i = 0; i < GRID * GRID; i++) {
                // Centre of grid cell i in view pixels; it counts as erased if it lies within r of
                // any sample.
                float cx = (i % GRID + 0.5f) * getWidth() / GRID, cy = (i / GRID + 0.5f) * getHeight() / GRID;
                if (Math.hypot(cx - px, cy - py) <= r) {
                    erased[i] = true;
                }
            }
        }
        invalidate();
        if (listener != null) {
            listener.onEraseProgress(getErasedPercent());
        }
    }

    int getErasedPercent() {
        int n = 0;
        for (boolean e : erased) {
            if (e) n++;
        }
        // Integer division rounds down: 279 of 400 gives 69, below the default 70, while 280 gives
        // 70.
        return n * 100 / erased.length;
    }

    public interface EraseStatusListener {
        void onEraseProgress(int percent);

        void onEraseStatus(View v);
    }
}
