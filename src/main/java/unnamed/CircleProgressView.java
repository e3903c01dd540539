/*
 * Draws into a square twice radius wide: a grey full ring, a coloured arc clockwise from the top
 * for progress, and the centred percent.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** A ring filled to the given percent, with the percent in its middle (the notification's memory icon). */
public class CircleProgressView extends View {
    public int radius = 40;
    public int progress;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgressView(Context context) {
        super(context);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With the default radius 40 the stroke is 8 and the ring is inset by 4, keeping the
        // stroke inside 0 to 80; progress 25 sweeps 90 degrees.
        float stroke = radius / 5f;
        RectF ring = new RectF(stroke / 2, stroke / 2, radius * 2 - stroke / 2, radius * 2 - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0, 360, false, paint);
        // At 80 percent and above the arc turns red, below that blue.
        paint.setColor(progress >= 80 ? Color.rgb(229, 57, 53) : Color.rgb(30, 136, 229));
        canvas.drawArc(ring, -90, 360f * progress / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(radius * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of descent plus ascent moves the baseline so the text is vertically
        // centred on the ring.
        canvas.drawText(progress + "%", radius, radius - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
