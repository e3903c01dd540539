/*
 * Uses the cells built by CardGridAdapter, and after each getView it shows only the cells whose
 * positions were last passed to highlight. All other cells are made INVISIBLE, so they keep their
 * space in the grid.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

/** The glow behind the scratch-card cells; highlight lights the winning cells. */
public class LightGridAdapter extends CardGridAdapter {
    /**
     * Compared through Integer equality by contains; replaced as a whole on each highlight call.
     */
    final List<Integer> lit = new ArrayList<>();

    public LightGridAdapter(Activity activity, List<Integer> images) {
        super(activity, images);
    }

    public void highlight(List<Integer> positions) {
        lit.clear();
        lit.addAll(positions);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Visibility is set on every call, so a recycled convertView never keeps the state of
        // another position.
        view.setVisibility(lit.contains(position) ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
