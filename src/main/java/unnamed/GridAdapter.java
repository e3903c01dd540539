package unnamed;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/** The home tab's feature grid: the same cells as the tool lists. */
public class GridAdapter extends ToolAdapter {
    public GridAdapter(FragmentActivity activity, List<ToolItem> items) {
        super(activity, items);
    }
}
