package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/** Lays a pop-up screen (the Wi-Fi speed tests) out across the full width of the window. */
public class ActivityStyleUtils {
    public static void apply(Activity activity) {
        activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
