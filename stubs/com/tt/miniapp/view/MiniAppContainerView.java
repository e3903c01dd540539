// Stand-in for the ByteDance mini-app host's container view: the height it settles at after an
// animation (a) and whether it is animating (g), under the host's own member names.
package com.tt.miniapp.view;

import android.content.Context;
import android.widget.FrameLayout;

public class MiniAppContainerView extends FrameLayout {
    public int targetHeight;
    public boolean animating;

    public MiniAppContainerView(Context context) {
        super(context);
    }

    public static int a(MiniAppContainerView view) {
        return view.targetHeight;
    }

    public static void g(MiniAppContainerView view, boolean animating) {
        view.animating = animating;
    }
}
