/*
 * A callback receiving a child view and its position, with top passed before left.
 */
package unnamed;

import android.view.View;

public interface ViewPositionListener {
    void onPositionChanged(View childView, float top, float left);
}
