/*
 * Draws a drawable through two matrices: base fits the drawable into the view, and zoom holds the
 * user's pinch, double-tap and drag changes on top of it. Each gesture edits zoom and calls apply,
 * which pulls the combined picture back into the view and sets base followed by zoom as the image
 * matrix. fit resets both whenever the drawable or the view size changes. Touch handling feeds
 * both detectors and, while zoomed, keeps the parent from taking the drag.
 */
package com.torsavio.security.clean.ui.privatePhoto.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.PhotoTapListener;

/**
 * ImageView that fits its picture, zooms with a pinch or a double tap (1x to 4x), pans a zoomed
 * picture and reports single taps as relative positions on the picture.
 */
public class PhotoView extends AppCompatImageView {
    public static final float MAX_SCALE = 4f;
    /**
     * Maps the drawable's intrinsic size into the view, centred with its aspect ratio kept; only
     * fit recomputes it.
     */
    public final Matrix base = new Matrix();
    /**
     * User zoom and pan, applied after base; its x scale is the zoom level that getScale reports,
     * 1 when not zoomed.
     */
    public final Matrix zoom = new Matrix();
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    public PhotoTapListener tapListener;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The requested scale is clamped to 1..MAX_SCALE and turned back into a relative
                // factor: at 3x a pinch factor of 2 asks for 6x, is capped at 4x, and zoom is
                // scaled by 4/3.
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
                factor = target / getScale();
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Scroll distances are the previous position minus the current one, so they are
                // negated to move the picture with the finger; apply then keeps it from leaving
                // the view edges.
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above 1.01 the tap returns to 1x with factor 1/scale (0.5 at 2x); otherwise it
                // doubles around the tap point.
                float factor = getScale() > 1.01f ? 1f / getScale() : 2f;
                zoom.postScale(factor, factor, e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Taps outside the drawn picture are ignored. Inside it, the position is reported
                // as fractions of the picture: a tap 150 px right of a 600 px wide rect's left
                // edge gives x = 0.25.
                RectF rect = displayRect();
                if (tapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    tapListener.onPhotoTap(PhotoView.this, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(PhotoTapListener listener) {
        tapListener = listener;
    }

    public float getScale() {
        // Reading only the x scale is enough because every scale applied to zoom is uniform.
        float[] values = new float[9];
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public RectF displayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        // Null without a drawable; otherwise the drawable's bounds mapped through base and then
        // zoom, in view pixels.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        Matrix m = new Matrix(base);
        m.postConcat(zoom);
        m.mapRect(rect);
        return rect;
    }

    /** Keeps the picture on screen: centred where smaller than the view, edge to edge otherwise. */
    public void apply() {
        // zoom is a final field, so it is null only if this runs from the superclass constructor,
        // before field initializers have run.
        if (zoom == null) {
            return;
        }
        RectF rect = displayRect();
        if (rect != null) {
            float dx = 0, dy = 0;
            // A picture no wider than the view is centred: width 300 in a 500 px view with left at
            // 40 moves by (500 - 300) / 2 - 40 = 60. A wider picture moves only if a gap has
            // opened at its left or right edge.
            if (rect.width() <= getWidth()) dx = (getWidth() - rect.width()) / 2 - rect.left;
            else if (rect.left > 0) dx = -rect.left;
            else if (rect.right < getWidth()) dx = getWidth() - rect.right;
            // Same rule vertically, against the view height.
            if (rect.height() <= getHeight()) dy = (getHeight() - rect.height()) / 2 - rect.top;
            else if (rect.top > 0) dy = -rect.top;
            else if (rect.bottom < getHeight()) dy = getHeight() - rect.bottom;
            // The correction goes into zoom, so the next gesture starts from the clamped position.
            zoom.postTranslate(dx, dy);
        }
        Matrix m = new Matrix(base);
        m.postConcat(zoom);
        setImageMatrix(m);
    }

    public void fit() {
        if (zoom == null) {
            return;
        }
        Drawable d = getDrawable();
        base.reset();
        zoom.reset();
        // Without a drawable, an intrinsic width or a laid-out width, base stays the identity and
        // the picture is drawn at its raw size.
        if (d != null && d.getIntrinsicWidth() > 0 && getWidth() > 0) {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable always starts fitted and unzoomed.
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refitting on a resize also drops any zoom.
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, the parent is told not to intercept until the finger lifts, so drags pan
        // the picture; at 1x the parent may take the gesture.
        if (getScale() > 1.01f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
        }
        // Always consumes the event, so the detectors see the whole gesture.
        return true;
    }
}
