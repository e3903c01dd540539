/*
 * Each method sends one analytics event whose value joins source, news id and the measured value
 * with colons; for example, source "feed", id "42" and 3000 ms give "feed:42:3000".
 */
package unnamed;

import android.content.Context;

/** Reading statistics of a news page. */
public class NewsStats {
    public static void reportDuration(Context context, String newsId, String source, long millis, String extra) {
        AnalyticsTracker.getInstance().trackEventWithValue("news_read_duration", source + ":" + newsId + ":" + millis);
    }

    public static void reportScrollPercent(Context context, String newsId, String source, int percent) {
        AnalyticsTracker.getInstance().trackEventWithValue("news_read_scroll", source + ":" + newsId + ":" + percent);
    }
}
