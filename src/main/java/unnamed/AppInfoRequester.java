/*
 * Requests mini-app info through AppInfoHelper, passing the context and request type held by the
 * base class; this constructor sets that type to preload.
 */
package unnamed;

import android.content.Context;

import com.bytedance.bdp.appbase.base.launchcache.meta.AppInfoRequestResult;
import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * 以预加载方式请求小程序信息
 */
public final class AppInfoRequester extends BaseAppInfoRequester {

    public AppInfoRequester(Context context) {
        super(context, com.bytedance.bdp.RequestType.preload);
    }

    @Override
    public AppInfoRequestResult request(AppInfoEntity appInfo) {
        return AppInfoHelper.request(this.getContext(), appInfo, this.getRequestType());
    }
}
