package unnamed;

import android.content.Context;
import cn.jpush.android.api.JPushInterface;
import java.util.Set;

/** The JPush client of the push demo: each call goes to JPush with its own sequence number; WmsPushReceiver hears the answers. */
public class PushClient {
    final Context context;
    static int sequence;

    PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    /** Starts JPush; a wake-up from JPush starts the app's keep-alive service. */
    public void init() {
        SpUtils.putString("pref_awake_classname", "com.torsavio.security.clean.service.StayService");
        JPushInterface.init(context);
    }

    public void setAlias(String alias) {
        JPushInterface.setAlias(context, ++sequence, alias);
    }

    public void getAlias() {
        JPushInterface.getAlias(context, ++sequence);
    }

    public void deleteAlias() {
        JPushInterface.deleteAlias(context, ++sequence);
    }

    public void setTags(Set<String> tags) {
        JPushInterface.setTags(context, ++sequence, tags);
    }

    public void addTags(Set<String> tags) {
        JPushInterface.addTags(context, ++sequence, tags);
    }

    public void getTags() {
        JPushInterface.getAllTags(context, ++sequence);
    }

    public void deleteTags(Set<String> tags) {
        JPushInterface.deleteTags(context, ++sequence, tags);
    }
}
