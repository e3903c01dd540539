package unnamed;

/** Starts the analytics SDKs (StatisticReporter.init2) once, from the first screen created. */
public class StatsTracker {
    public static synchronized void init() {
        if (StatisticReporter.appContext == null) StatisticReporter.init2(PreferenceHelper.appContext());
    }
}
