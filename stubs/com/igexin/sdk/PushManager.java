// Stand-in for the GeTui push SDK: no push server. The client id is made on the device; alias and tag
// calls are kept there and answered, as the real client does after its server replies, through the
// GTIntentService the app registers. Messages arrive only when a test sends one (deliver).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;

import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

import java.io.Serializable;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private int sn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        prefs(context).edit().putString("service", service.getName()).apply();
    }

    public void initialize(Context context) {
        SharedPreferences prefs = prefs(context);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = Integer.toHexString(context.getPackageName().hashCode()) + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", cid).apply();
        }
        deliver(context, GTIntentService.TYPE_PID, Process.myPid());
        deliver(context, GTIntentService.TYPE_CLIENT_ID, cid);
    }

    public String getClientid(Context context) {
        return prefs(context).getString("cid", null);
    }

    public boolean bindAlias(Context context, String alias) {
        return bindAlias(context, alias, String.valueOf(++sn));
    }

    public boolean bindAlias(Context context, String alias, String sn) {
        String code = aliasCode(context, alias);
        if (code.equals("0")) prefs(context).edit().putString("alias", alias).apply();
        return answer(context, new BindAliasCmdMessage(sn, code));
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        return unBindAlias(context, alias, isSeft, String.valueOf(++sn));
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft, String sn) {
        String code = aliasCode(context, alias);
        if (code.equals("0") && alias.equals(prefs(context).getString("alias", null))) prefs(context).edit().remove("alias").apply();
        return answer(context, new UnBindAliasCmdMessage(sn, code));
    }

    public int setTag(Context context, Tag[] tags, String sn) {
        if (getClientid(context) == null) return 20004;
        if (tags == null) return 20006;
        if (tags.length > 200) return 20001;
        StringBuilder names = new StringBuilder();
        for (Tag tag : tags) {
            if (tag == null || tag.getName() == null || tag.getName().isEmpty()) return 20006;
            names.append(names.length() == 0 ? "" : ",").append(tag.getName());
        }
        prefs(context).edit().putString("tags", names.toString()).apply();
        answer(context, new SetTagCmdMessage(sn, "0"));
        return 0;
    }

    private String aliasCode(Context context, String alias) {
        if (getClientid(context) == null) return "30005";
        return alias == null || alias.trim().isEmpty() || alias.length() > 40 ? "30002" : "0";
    }

    private boolean answer(Context context, GTCmdMessage message) {
        message.setClientId(getClientid(context));
        message.setPkgName(context.getPackageName());
        deliver(context, GTIntentService.TYPE_COMMAND, message);
        return true;
    }

    /** Starts the registered GTIntentService with one callback (GTIntentService.TYPE_*) and its value. */
    public static void deliver(Context context, String type, Serializable value) {
        String service = prefs(context).getString("service", null);
        if (service == null) return;
        context.startService(new Intent().setClassName(context, service)
                .putExtra(GTIntentService.EXTRA_TYPE, type).putExtra(GTIntentService.EXTRA_VALUE, value));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("getui_client", Context.MODE_PRIVATE);
    }
}
