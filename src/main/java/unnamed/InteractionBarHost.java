/*
 * Exposes a bottom bar view, and lets callers check whether the interaction bar is shown and show
 * it.
 */
package unnamed;

import android.view.View;

public interface InteractionBarHost {
    View getBottomBar();

    boolean isInteractionBarShown();

    void showInteractionBar();
}
