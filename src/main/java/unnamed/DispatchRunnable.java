/*
 * Holds a host, an item list and a flag. A later run(), on whatever thread executes it, fetches
 * the host's dispatcher at that moment and passes the list and flag to it.
 */
package unnamed;

import java.util.List;

public class DispatchRunnable implements Runnable {
    public final RefreshHost host;
    public final List items;
    public final boolean flag;

    public DispatchRunnable(RefreshHost host, List items, boolean flag) {
        this.host = host;
        this.items = items;
        this.flag = flag;
    }

    @Override
    public void run() {
        RefreshHost.getDispatcher(host).dispatch(this.items, this.flag);
    }
}
