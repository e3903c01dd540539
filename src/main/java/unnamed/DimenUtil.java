/*
 * Converts dp to whole pixels by density and rounds: 3 dp at density 2.625 gives 8.
 */
package unnamed;

import android.content.Context;

public class DimenUtil {
    public static int toPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
