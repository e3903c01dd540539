package unnamed;

import android.content.Context;
import com.igexin.sdk.Tag;
import com.ixlevia.push.GeTuiIntentService;
import java.util.Set;

/** The GeTui client of the GeTui demo: b gives it, c starts GeTui, e binds and a unbinds an alias, h sets the tags. */
public class PushManager {
    final Context context;
    static int sn;

    PushManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushManager b(Context context) {
        return new PushManager(context);
    }

    /** Starts GeTui with GeTuiIntentService as the answer service; a wake-up starts the app's keep-alive service. */
    public void c() {
        SpUtils.putString("pref_awake_classname", "com.torsavio.security.clean.service.StayService");
        com.igexin.sdk.PushManager.getInstance().registerPushIntentService(context, GeTuiIntentService.class);
        com.igexin.sdk.PushManager.getInstance().initialize(context);
    }

    public void e(String alias) {
        com.igexin.sdk.PushManager.getInstance().bindAlias(context, alias);
    }

    public void a(String alias) {
        com.igexin.sdk.PushManager.getInstance().unBindAlias(context, alias, false);
    }

    public int h(Set<String> tags) {
        Tag[] array = new Tag[tags.size()];
        int i = 0;
        for (String name : tags) {
            array[i] = new Tag();
            array[i++].setName(name);
        }
        return com.igexin.sdk.PushManager.getInstance().setTag(context, array, String.valueOf(++sn));
    }
}
