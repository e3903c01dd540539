package unnamed;

import com.tt.miniapphost.entity.AppInfoEntity;

/** The info of the mini app that runs now (empty until the host sets it). */
public class AppInfoProvider {
    public static final AppInfoProvider INSTANCE = new AppInfoProvider();
    public AppInfoEntity appInfo = new AppInfoEntity();

    public static AppInfoProvider getInstance() {
        return INSTANCE;
    }

    public AppInfoEntity getAppInfo() {
        return appInfo;
    }
}
