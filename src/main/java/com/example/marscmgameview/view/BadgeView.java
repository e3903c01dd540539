/*
 * A text view styled as a red badge with centred white text that shows a count and hides itself
 * when the count is "0".
 */
package com.example.marscmgameview.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import androidx.appcompat.widget.AppCompatTextView;

/** A red round count; hidden at "0". */
public class BadgeView extends AppCompatTextView {
    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFE53935);
        // A 100 px radius fully rounds the ends of any badge up to 200 px tall.
        bg.setCornerRadius(100);
        setBackground(bg);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        // At least 20 dp wide; at density 2.0 that is 40 px.
        setMinWidth((int) (20 * getResources().getDisplayMetrics().density));
    }

    public void showBadge(String count) {
        setText(count);
        // Only the exact string "0" hides it, so "00" or null stay visible.
        setVisibility("0".equals(count) ? GONE : VISIBLE);
    }
}
