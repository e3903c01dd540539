// Stand-in for the Nath ad SDK: it has no ad to give.
package com.nath.ads.core;

public interface ImpressionListener {
    void onImpression(boolean impressed);

    void onHide();
}
