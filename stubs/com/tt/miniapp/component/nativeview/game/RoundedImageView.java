// Stand-in for the ByteDance mini-app host's rounded image view: clips the image to a rounded
// rectangle or an oval and draws a border.
package com.tt.miniapp.component.nativeview.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private float cornerRadius;
    private boolean oval;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(0);
    }

    public void setBorderColor(int color) { border.setColor(color); invalidate(); }

    public void setBorderWidth(float width) { border.setStrokeWidth(width); invalidate(); }

    public void setOval(boolean oval) { this.oval = oval; invalidate(); }

    public void setCornerRadius(float radius) { cornerRadius = radius; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF r = new RectF(0, 0, getWidth(), getHeight());
        clip.reset();
        if (oval) clip.addOval(r, Path.Direction.CW); else clip.addRoundRect(r, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (border.getStrokeWidth() > 0) canvas.drawPath(clip, border);
    }
}
