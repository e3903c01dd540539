/*
 * Small view helpers: dp to pixels without rounding, screen height in pixels, a string looked up
 * through the mini-app host's application context, and a visibility setter that accepts null.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tt.miniapphost.AppbrandContext;

public class DimensionUtils {
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getString(int resId) {
        return AppbrandContext.getInst().getApplicationContext().getString(resId);
    }

    public static void setVisibility(View view, int visibility) {
        // Skips a null view and does not set a visibility the view already has.
        if (view != null && view.getVisibility() != visibility) view.setVisibility(visibility);
    }
}
