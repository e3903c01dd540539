/*
 * Runs a repeating 0-to-1 animator only while attached. On each frame it draws a horizontal
 * gradient band, positioned from the animator's value, across the whole view.
 */
package com.torsavio.security.clean.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/** A band of light sweeping across the view, over and over, while it is attached. */
public class ShimmerView extends View {
    private final Paint paint = new Paint();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress;

    public ShimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One sweep every 1500 ms, repeating until cancelled.
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled on detach so frames stop once the view leaves the window.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float band = getWidth() / 3f;
        // x runs from -band at 0, left of the view, to the full width at 1. A width of 300 gives a
        // band of 100, which at 0.5 spans 100 to 200.
        float x = -band + progress * (getWidth() + band);
        paint.setShader(new LinearGradient(x, 0, x + band, 0, new int[]{0x00FFFFFF, 0x80FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
