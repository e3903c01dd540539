/*
 * Base class for handlers that dispatch an event request within an API context. Errors go to the
 * event session when one is given and are dropped otherwise.
 */
package unnamed;

public abstract class BaseEventHandler {
    public final ApiContext context;
    public final EventSession channel;

    public BaseEventHandler(ApiContext context, EventSession channel) {
        this.context = context;
        this.channel = channel;
    }

    public abstract void dispatch(EventRequest request);

    public void reportError(ErrorResult error) {
        if (channel != null) channel.onError(error);
    }
}
