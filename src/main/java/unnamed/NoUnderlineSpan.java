/*
 * A ClickableSpan that draws its text in a fixed color with no underline; its click does nothing,
 * so it only styles text.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoUnderlineSpan extends ClickableSpan {

    /**
     * Applied to the paint on every draw pass, so changing it affects later redraws.
     */
    public int color;

    public NoUnderlineSpan(int color) {
        super();
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {

    }
}
