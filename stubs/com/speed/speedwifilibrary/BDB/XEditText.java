// Stand-in for the SpeedWiFi library (com.speed.speedwifilibrary).
// An EditText whose right compound drawable is clickable.
package com.speed.speedwifilibrary.BDB;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class XEditText extends EditText {
    private DrawableRightListener drawableRightListener;

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface DrawableRightListener {
        void onDrawableRightClick(View view);
    }

    public void setDrawableRightListener(DrawableRightListener listener) {
        drawableRightListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (event.getAction() == MotionEvent.ACTION_UP && right != null && drawableRightListener != null
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            drawableRightListener.onDrawableRightClick(this);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
