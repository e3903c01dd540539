package unnamed;

/** A TaurusX mediation ad unit, with its segment, A/B test tag, request id and callback. */
public class AdUnit {
    public String id;
    public Segment segment;
    public String abTest;
    public String adRequestId;
    public String callback;

    public String getId() { return id; }
    public Segment getSegment() { return segment; }
    public String h() { return abTest; }
    public String x() { return adRequestId; }
    public String u() { return callback; }

    public static class Segment {
        public int id;

        public int getId() { return id; }
    }
}
