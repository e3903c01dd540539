// Stand-in for the Nath ad SDK: it has no ad to give.
// Reports an impression once the registered view is drawn on screen, and its hiding afterwards.
package com.nath.ads.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class InteractionChecker {
    public InteractionChecker(Context context) {
    }

    public void registerForImpression(final View view, final ImpressionListener listener) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            boolean shown;

            @Override
            public boolean onPreDraw() {
                boolean visible = view.isShown() && view.getGlobalVisibleRect(new Rect());
                if (visible != shown) {
                    shown = visible;
                    if (visible) listener.onImpression(true);
                    else listener.onHide();
                }
                return true;
            }
        });
    }
}
