package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.AppInfoEntity;

/** The help page of an FAQ item: the host's FAQ URL (init param 2002) with the item and app ids, or null without one. */
public class FaqIntentFactory {
    public static Intent createFaqIntent(Activity activity, long itemId, AppbrandContext.InitParams params, AppInfoEntity appInfo) {
        String url = params.j(2002, null);
        if (url == null) return null;
        Uri uri = Uri.parse(url).buildUpon().appendQueryParameter("item_id", String.valueOf(itemId))
                .appendQueryParameter("app_id", appInfo != null ? appInfo.appId : "").build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
