/*
 * A clickable span for dialog text. When tapped, it opens the protocol URL taken from the string
 * resources in whatever app handles ACTION_VIEW.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/** The facial-verification protocol link: opens the protocol page. */
public class FacialProtocolSpan extends ClickableSpan {
    private final Activity activity;

    public FacialProtocolSpan(PermissionDialog owner, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The URL is read from resources at click time. startActivity throws
        // ActivityNotFoundException when no app can view it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.microapp_m_facial_verify_protocol_url))));
    }
}
