package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/** Lets a full-screen lock page draw under a translucent status bar. */
public class ScreenStyleHelper {
    public static void apply(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
