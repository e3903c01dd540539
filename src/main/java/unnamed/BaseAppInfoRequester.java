/*
 * Holds the context and request type fixed at construction. Each subclass makes one request per
 * call of request, using those values, and returns the result.
 */
package unnamed;

import android.content.Context;

import com.bytedance.bdp.RequestType;
import com.bytedance.bdp.appbase.base.launchcache.meta.AppInfoRequestResult;
import com.tt.miniapphost.entity.AppInfoEntity;

/** Requests a mini app's info in one way (normal, async or preload). */
public abstract class BaseAppInfoRequester {
    private final Context context;
    private final RequestType requestType;

    public BaseAppInfoRequester(Context context, RequestType requestType) {
        this.context = context;
        this.requestType = requestType;
    }

    public Context getContext() {
        return context;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public abstract AppInfoRequestResult request(AppInfoEntity appInfo);
}
