package unnamed;

import android.content.Context;

/** Runs an ad's link script. There is no script engine here, so the link stays the ad's own. */
public class AdScriptExecutor {
    public static JsContext execute(Context context, com.nath.ads.d.b.a.a_2 ad) {
        if (ad == null) return null;
        JsContext js = new JsContext();
        js.originalUrl = ad.j;
        return js;
    }
}
