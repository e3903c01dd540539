/*
 * Tracks on-screen visibility of a parent's children and notifies a listener when a tracked
 * child's state flips. Only views that already have an entry in visibleStates are checked;
 * untracked views are skipped without being added.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class VisibilityTracker {
    public ViewGroup parentGroup;
    public HashMap<View, Boolean> visibleStates = new HashMap<>();
    public VisibilityListener listener;
    /**
     * Scratch space shared by all instances; every check overwrites its contents.
     */
    public static final Rect TEMP_RECT = new Rect();

    public VisibilityTracker(ViewGroup parentGroup) {
        this.parentGroup = parentGroup;
    }

    public void checkAllChildren() {
        if (parentGroup == null) {
            return;
        }
        int childCount = parentGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            updateVisibility(parentGroup.getChildAt(i));
        }
    }

    public void updateVisibility(View view) {
        if (view == null) {
            return;
        }
        Boolean lastVisibleState = visibleStates.get(view);
        if (lastVisibleState == null) {
            return;
        }

        boolean visibility;
        boolean selfVisible = view.getVisibility() == View.VISIBLE;
        if (!selfVisible) {
            visibility = false;
        } else {
            // A VISIBLE view counts as visible only when getLocalVisibleRect reports some part of
            // it on screen; a child scrolled fully out of view gives false.
            visibility = view.getLocalVisibleRect(TEMP_RECT);
        }

        // The listener fires only on a change, for example once for true → false, not on every
        // check.
        if (visibility != lastVisibleState) {
            visibleStates.put(view, visibility);
            if (listener != null) {
                listener.onVisibilityChanged(view, visibility);
            }
        }
    }

    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    public interface VisibilityListener {
        void onVisibilityChanged(View view, boolean visible);
    }
}
