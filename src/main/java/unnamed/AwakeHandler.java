package unnamed;

import android.content.Context;

/** The process was woken by a push service rather than by the user. */
public class AwakeHandler {
    public static void onAwake(Context context) {
        StatisticReporter.reportEvent(context, "awake_by_push");
    }
}
