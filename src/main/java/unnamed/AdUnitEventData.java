/*
 * A plain mutable record: the logger fills the public fields and reads them back through getters
 * that return them unchanged.
 */
package unnamed;

import com.taurusx.ads.core.api.listener.AdError;

/** What AdEventLogger records about one ad unit event. */
public class AdUnitEventData {
    public AdUnit adUnit;
    public LineItem lineItem;
    public AdError error;
    public int newEventId;
    public int eventId;
    /**
     * Starts at -1, so a result that was never set stands apart from any value the logger assigns.
     */
    public int result = -1;
    public long duration;
    public int feedAdCount;

    public AdUnit getAdUnit() { return adUnit; }
    public LineItem getLineItem() { return lineItem; }
    public AdError getError() { return error; }
    public int getNewEventId() { return newEventId; }
    public int getEventId() { return eventId; }
    public int getResult() { return result; }
    public long getDuration() { return duration; }
    public int getFeedAdCount() { return feedAdCount; }
}
