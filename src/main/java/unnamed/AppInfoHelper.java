package unnamed;

import android.content.Context;

import com.bytedance.bdp.RequestType;
import com.bytedance.bdp.appbase.base.launchcache.meta.AppInfoRequestResult;
import com.tt.miniapphost.entity.AppInfoEntity;

/** Mini-app info requests. No mini-app meta server is reachable here: the info comes back as given, with that error. */
public class AppInfoHelper {
    public static AppInfoRequestResult request(Context context, AppInfoEntity appInfo, RequestType requestType) {
        return new AppInfoRequestResult(appInfo, "no mini-app meta server (" + requestType + ")");
    }
}
