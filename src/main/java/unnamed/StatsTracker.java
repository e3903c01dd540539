package unnamed;

import android.content.Context;

/** Starts the analytics SDKs (StatisticReporter.init2) once, from the first screen created after the user agreed to the privacy terms. */
public class StatsTracker {
    public static synchronized void init() {
        Context context = PreferenceHelper.appContext();
        if (StatisticReporter.appContext == null && PrivacyManager.getInstance(context).isAgreed()) StatisticReporter.init2(context);
    }
}
