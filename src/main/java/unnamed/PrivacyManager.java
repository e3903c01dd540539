/*
 * Lazily created singleton that keeps a consent flag in the privacy preferences file and opens the
 * same settings screen for both the agreement and the policy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torsavio.security.clean.ui.settings.UserPrivacyActivity;

/** The user's agreement to the user policy, and the pages that show it. */
public class PrivacyManager {
    public static PrivacyManager instance;
    public SharedPreferences prefs;

    /**
     * Synchronized so that two threads cannot both create the instance; the first call's context
     * fixes the preferences file, and later contexts are ignored.
     */
    public static synchronized PrivacyManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrivacyManager();
            instance.prefs = context.getApplicationContext().getSharedPreferences("privacy", Context.MODE_PRIVATE);
        }
        return instance;
    }

    public boolean isAgreed() {
        // False until setAgreed(true) has run.
        return prefs.getBoolean("privacy_agreed", false);
    }

    public void setAgreed(boolean agreed) {
        prefs.edit().putBoolean("privacy_agreed", agreed).apply();
    }

    public void showUserAgreement(Activity activity) {
        activity.startActivity(new Intent(activity, UserPrivacyActivity.class));
    }

    public void showPrivacyPolicy(Activity activity) {
        activity.startActivity(new Intent(activity, UserPrivacyActivity.class));
    }
}
