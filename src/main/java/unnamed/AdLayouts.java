package unnamed;

import com.taurusx.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.torsavio.security.clean.R;

public class AdLayouts {
    public static class Factory {
        /** Every feed style is drawn in the one feed layout. */
        public static NativeAdLayout forStyle(int style) { return new NativeAdLayout(R.layout.layout_feed_ad); }
    }
}
