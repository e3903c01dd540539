/*
 * Holds the unit names OptAdManager loads and the position id handed to the hot-push page. init
 * stores the application and starts loading the push unit with no callback, so nothing is shown
 * from that load.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.torsavio.optads.act.KsHotPushActivity;

/** Entry of the ads demo's Kuaishou content: its ad units and the hot-push page. */
public class OptAdsSdk {
    public static final long KS_PUSH_POS_ID = 90010001L;
    public static final String UNIT_PUSH = "ks_push";
    public static final String UNIT_RECO = "ks_reco";
    public static final String UNIT_DAILY_SHARE = "ks_daily_share";
    static Application application;

    public static void init(Application app) {
        application = app;
        AdLoader.load(app, UNIT_PUSH, null);
    }

    public static void openKsPush(Activity activity) {
        Intent intent = new Intent(activity, KsHotPushActivity.class);
        // The page reads this position id under the key ks_pos_id.
        intent.putExtra("ks_pos_id", KS_PUSH_POS_ID);
        intent.putExtra("ks_push_data", "");
        activity.startActivity(intent);
    }
}
