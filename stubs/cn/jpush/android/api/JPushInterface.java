// Stand-in for the JPush client SDK: no push server. Registration, alias and tags are kept on the device
// and answered, as the real client does after its server replies, through the app's JPushMessageReceiver
// (a broadcast of RECEIVE_MESSAGE to this package). Messages arrive only when a test sends one (deliver).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_OP = "op";
    public static final String EXTRA_MESSAGE = "message";
    private static final String PREFS = "jpush_client";
    private static final String VALID = "[\\w@!#$&*+=.|\\u4e00-\\u9fa5]+";

    /**
     * This method does nothing in this stub, so no debug logging is turned on. In the JPush SDK,
     * passing true turns on its debug log output.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString("rid", null) == null) {
            String rid = Integer.toHexString(context.getPackageName().hashCode()) + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            prefs.edit().putString("rid", rid).apply();
            deliver(context, "register", rid);
        }
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString("rid", "");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        int error = aliasError(alias);
        if (error == 0) prefs(context).edit().putString("alias", alias).apply();
        answerAlias(context, sequence, error == 0 ? alias : null, error);
    }

    public static void getAlias(Context context, int sequence) {
        answerAlias(context, sequence, prefs(context).getString("alias", null), 0);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
        answerAlias(context, sequence, null, 0);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        changeTags(context, sequence, tags, new HashSet<String>(), true);
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        changeTags(context, sequence, tags, tags(context), true);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        changeTags(context, sequence, tags, tags(context), false);
    }

    public static void cleanTags(Context context, int sequence) {
        changeTags(context, sequence, new HashSet<String>(), new HashSet<String>(), true);
    }

    public static void getAllTags(Context context, int sequence) {
        JPushMessage m = new JPushMessage(sequence, 0);
        m.tags = tags(context);
        deliver(context, "tags", m);
    }

    public static void checkTagBindState(Context context, int sequence, String tag) {
        JPushMessage m = new JPushMessage(sequence, 0);
        m.checkTag = tag;
        m.tagCheckStateResult = tags(context).contains(tag);
        deliver(context, "checkTag", m);
    }

    private static void changeTags(Context context, int sequence, Set<String> given, Set<String> current, boolean add) {
        int error = 0;
        for (String tag : given) {
            int e = tag == null || !tag.matches(VALID) ? 6005 : tag.getBytes(StandardCharsets.UTF_8).length > 40 ? 6006 : 0;
            if (e != 0) error = e;
        }
        if (error == 0) {
            if (add) current.addAll(given);
            else current.removeAll(given);
            if (current.size() > 1000) error = 6007;
            else prefs(context).edit().putStringSet("tags", current).apply();
        }
        JPushMessage m = new JPushMessage(sequence, error);
        m.tags = error == 0 ? current : given;
        deliver(context, "tags", m);
    }

    private static int aliasError(String alias) {
        if (alias == null || !alias.matches(VALID)) return 6003;
        return alias.getBytes(StandardCharsets.UTF_8).length > 40 ? 6004 : 0;
    }

    private static void answerAlias(Context context, int sequence, String alias, int error) {
        JPushMessage m = new JPushMessage(sequence, error);
        m.alias = alias;
        deliver(context, "alias", m);
    }

    private static Set<String> tags(Context context) {
        return new HashSet<>(prefs(context).getStringSet("tags", new HashSet<String>()));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Sends op (register, alias, tags, checkTag, message, notifyArrived, notifyOpened, notifyDismiss, notifyUnShow) to the app's receiver. */
    public static void deliver(Context context, String op, Serializable message) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(EXTRA_OP, op).putExtra(EXTRA_MESSAGE, message));
    }
}
