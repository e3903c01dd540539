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

    public NotifyListTask(ItemListHolder holder, List list, boolean notifyChanged) {
        this.holder = holder;
        this.list = list;
        this.notifyChanged = notifyChanged;
    }
}
