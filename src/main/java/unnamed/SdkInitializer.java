package unnamed;

import android.content.Context;

/** Starts the analytics and ad SDKs; SecurityApp calls it only once the user has agreed. */
public class SdkInitializer {
    public static void init(Context context) {
        StatisticReporter.init2(context.getApplicationContext());
    }
}
