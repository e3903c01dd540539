/*
 * Holds a list adapter, which a static accessor returns. updateList hands the adapter new items,
 * with a flag that says whether to notify of the change.
 */
package unnamed;

import java.util.List;

public class ItemListHolder {
    public ListAdapter adapter;

    public static ListAdapter getAdapter(ItemListHolder holder) {
        return holder.adapter;
    }

    public interface ListAdapter {
        void updateList(List list, boolean notifyChanged);
    }
}
