/*
 * Holds a public Dispatcher callback, which a static getter taking the host also returns.
 */
package unnamed;

import java.util.List;

public class RefreshHost {
    public Dispatcher dispatcher;

    public static Dispatcher getDispatcher(RefreshHost host) {
        return host.dispatcher;
    }

    public interface Dispatcher {
        void dispatch(List items, boolean flag);
    }
}
