package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class ActivityHelper {
    /** A dialog-hosting activity shows only its dialog: the window itself stays transparent. */
    public static void setup(Activity activity) {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
