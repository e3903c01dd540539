/*
 * A RecyclerView decoration that gives every item the same right and bottom gap.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spaceRight = 0;
    /**
     * Stays 0 unless assigned directly, since the constructor sets only the right gap.
     */
    public int spaceBottom = 0;

    public SpaceItemDecoration(int spaceRight) {
        this.spaceRight = spaceRight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView
            parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Overwrites whatever the superclass put in outRect, so only these two gaps apply.
        outRect.set(0, 0, spaceRight, spaceBottom);
    }

}
