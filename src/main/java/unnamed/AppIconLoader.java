/*
 * A Runnable that, when run, loads the mini app's icon from its URL into the given rounded image
 * view through ImageLoader, using the activity as the loading context. An empty or null icon
 * string leaves the view unchanged.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.tt.miniapp.component.nativeview.game.RoundedImageView;
import com.tt.miniapphost.entity.AppInfoEntity;

public class AppIconLoader implements Runnable {
    private final AppInfoEntity appInfo;
    private final Activity activity;
    private final RoundedImageView icon;

    public AppIconLoader(PermissionDialog dialog, AppInfoEntity appInfo, Activity activity, RoundedImageView icon) {
        this.appInfo = appInfo;
        this.activity = activity;
        this.icon = icon;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(appInfo.icon)) ImageLoader.getInstance().loadImage(activity, icon, Uri.parse(appInfo.icon));
    }
}
