/*
 * Forwards each call to the matching static StatisticReporter method, supplying the application
 * context from PreferenceHelper for events and the activity itself for page resume and pause.
 */
package unnamed;

import android.app.Activity;

import java.util.Map;

/** Context-free entry point to StatisticReporter for screens and dialogs. */
public class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() { return INSTANCE; }

    public void trackEvent(String event) { StatisticReporter.reportEvent(PreferenceHelper.appContext(), event); }

    public void trackEventWithValue(String event, String value) { StatisticReporter.reportEventWithEntry(PreferenceHelper.appContext(), event, value); }

    /**
     * The third argument is null here; only the event name and the map are supplied.
     */
    public void trackEventWithProps(String event, Map<String, String> props) { StatisticReporter.reportEventAll(PreferenceHelper.appContext(), event, null, props); }

    public void resumePage(Activity activity) { StatisticReporter.reportPageResume(activity); }

    public void pausePage(Activity activity) { StatisticReporter.reportPagePause(activity); }
}
