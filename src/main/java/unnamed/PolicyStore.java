package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import com.nefarian.privacy.policy.Tag;

/** The policy pages' server URL and, per page, the last-modified date of the copy kept on the device. */
public class PolicyStore {
    final SharedPreferences prefs;

    PolicyStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("privacy_policy", Context.MODE_PRIVATE);
    }

    public static PolicyStore getInstance(Context context) {
        return new PolicyStore(context);
    }

    public String getLastModified(Tag tag) {
        return prefs.getString("last_modified_" + tag.name(), null);
    }

    public void setLastModified(Tag tag, String date) {
        prefs.edit().putString("last_modified_" + tag.name(), date).apply();
    }

    /** The base URL of the policy pages, read by Tag.getNetworkPath. */
    public void setPolicyUrl(String url) {
        prefs.edit().putString("policy_url", url.trim()).apply();
    }
}
