/*
 * Each getInstance call builds a new manager around the given context. Every method asks AdLoader
 * for a unit and acts from its load callback: most show the unit, while loadPush opens the
 * hot-push page instead. showDailyShare tries to show an already loaded unit first and loads one
 * only when that show returns false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/** Loads the ads demo's Kuaishou units and shows each once the network gives one; with none, nothing shows. */
public class OptAdManager {
    final Context context;

    OptAdManager(Context context) {
        this.context = context;
    }

    public static OptAdManager getInstance(Context context) {
        return new OptAdManager(context);
    }

    public void loadPush() {
        AdLoader.load(context, OptAdsSdk.UNIT_PUSH, new AdLoader.AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                // Opening the page needs an Activity; with any other context the loaded push is
                // not shown.
                if (context instanceof Activity) {
                    OptAdsSdk.openKsPush((Activity) context);
                }
            }
        });
    }

    public void loadReco() {
        loadAndShow(OptAdsSdk.UNIT_RECO);
    }

    public void showDailyShare() {
        if (!AdLoader.show(context, OptAdsSdk.UNIT_DAILY_SHARE, null)) {
            loadAndShow(OptAdsSdk.UNIT_DAILY_SHARE);
        }
    }

    void loadAndShow(final String unit) {
        AdLoader.load(context, unit, new AdLoader.AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                AdLoader.show(context, unit, null);
            }
        });
    }
}
