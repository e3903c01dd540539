/*
 * Holds one event's values as plain public fields that a caller fills in directly, with a getter
 * beside each field; nothing is checked or computed, so each getter returns whatever was last
 * assigned.
 */
package unnamed;

import com.taurusx.ads.core.api.listener.AdError;

/** What AdEventLogger records about one line item event. */
public class LineItemEventData {
    public LineItem lineItem;
    public int newEventId;
    public int eventId;
    public long duration;
    public int feedAdCount;
    /**
     * Starts at -1, so an index that was never set can be told apart from index 0.
     */
    public int feedAdIndex = -1;
    public AdError error;
    public String requestId;
    public String adRequestId;
    /**
     * Also starts at -1 rather than 0 when never assigned.
     */
    public int result = -1;
    public int sc;

    public LineItem getLineItem() { return lineItem; }
    public int getNewEventId() { return newEventId; }
    public int getEventId() { return eventId; }
    public long getDuration() { return duration; }
    public int getFeedAdCount() { return feedAdCount; }
    public int getFeedAdIndex() { return feedAdIndex; }
    public AdError getError() { return error; }
    public String getRequestId() { return requestId; }
    public String getAdRequestId() { return adRequestId; }
    public int getResult() { return result; }
    public int getSc() { return sc; }
}
