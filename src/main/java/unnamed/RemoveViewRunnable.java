/*
 * Removes the holder's view from the given parent when run; holder.view is read at run time, not
 * at construction.
 */
package unnamed;

import android.view.ViewGroup;

public class RemoveViewRunnable implements Runnable {
    public final ViewHolder holder;
    public final ViewGroup parent;

    public RemoveViewRunnable(ViewHolder holder, ViewGroup parent) {
        this.holder = holder;
        this.parent = parent;
    }

    public void run() {
        parent.removeView(holder.view);
    }
}
