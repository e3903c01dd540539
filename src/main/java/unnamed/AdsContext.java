package unnamed;

/** The ad SDK's context, which holds the sink its events go to. */
public interface AdsContext {
    EventSink getEventSink();
}
