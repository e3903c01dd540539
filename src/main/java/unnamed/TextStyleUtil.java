/*
 * Applies a colour, a relative size and, optionally, a style to each highlight found in the text.
 * Each search starts where the previous match ended, so highlights must be given in the order they
 * appear.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/** Colours and enlarges the given parts of a text. */
public class TextStyleUtil {
    public static CharSequence buildStyledText(String text, int color, float sizeScale, StyleSpan style, String[] highlights) {
        SpannableString out = new SpannableString(text);
        int from = 0;
        for (String part : highlights) {
            int start = text.indexOf(part, from);
            // A highlight not found after the previous match, or an empty one, is skipped, and the
            // search point stays where it was.
            if (start < 0 || part.isEmpty()) {
                continue;
            }
            // Example: for "Save 30 MB now" with highlights {"30", "MB"}, "30" spans 5–7, then
            // "MB" is searched from 7 and spans 8–10.
            int end = start + part.length();
            out.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            out.setSpan(new RelativeSizeSpan(sizeScale), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (style != null) {
                // A new StyleSpan is made for each match because setting one span object again
                // moves it instead of adding a second range.
                out.setSpan(new StyleSpan(style.getStyle()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            from = end;
        }
        return out;
    }
}
