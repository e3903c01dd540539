/*
 * Click handler that opens the mini app's privacy policy address in a viewer, and does nothing
 * when no address is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tt.miniapphost.entity.AppInfoEntity;

/** Opens the mini app's privacy policy page. */
public class PrivacyPolicyClickListener implements View.OnClickListener {
    private final AppInfoEntity appInfo;
    private final Activity activity;

    public PrivacyPolicyClickListener(PermissionDialog owner, AppInfoEntity appInfo, Activity activity) {
        this.appInfo = appInfo;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty covers both null and empty, so a missing policy never reaches
        // Uri.parse.
        if (!TextUtils.isEmpty(appInfo.privacyPolicy)) activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appInfo.privacyPolicy)));
    }
}
