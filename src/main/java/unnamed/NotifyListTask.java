package unnamed;

import java.util.List;

public class NotifyListTask implements Runnable {
    public final ItemListHolder holder;
    public final List list;
    public final boolean notifyChanged;

    @Override
    public void run() {
        ItemListHolder.getAdapter(this.holder).updateList(this.list, this.notifyChanged);
    }

    public NotifyListTask(ItemListHolder holder, List list2, boolean notifyChanged2) {
        this.holder = holder;
        this.list = list2;
        this.notifyChanged = notifyChanged2;
    }
}
