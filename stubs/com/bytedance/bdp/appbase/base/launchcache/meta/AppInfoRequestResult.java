// Stand-in for the ByteDance mini-app host: the answer to a mini app's info request.
package com.bytedance.bdp.appbase.base.launchcache.meta;

import com.tt.miniapphost.entity.AppInfoEntity;

public class AppInfoRequestResult {
    public final AppInfoEntity appInfo;
    public final String errorMsg;

    public AppInfoRequestResult(AppInfoEntity appInfo, String errorMsg) {
        this.appInfo = appInfo;
        this.errorMsg = errorMsg;
    }
}
