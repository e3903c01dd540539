package unnamed;

import android.content.Context;

/**
 * Where the app asks for the policy pages' base URL: the system property privacy.policy.app.url,
 * else app_policy_url in the SharedPreferences file privacy_policy, else the policy server on this machine.
 */
public class PolicyUrls {
    public static String getAppPolicyUrl(Context context) {
        String url = System.getProperty("privacy.policy.app.url");
        if (url == null) {
            url = context.getSharedPreferences("privacy_policy", Context.MODE_PRIVATE).getString("app_policy_url", "http://localhost:8080/policy_url");
        }
        return url;
    }
}
