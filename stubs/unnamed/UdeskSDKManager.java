package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stands in for the Udesk customer-service SDK's manager. There is no chat server: init keeps the
 * account, and startChat keeps the session it was asked to open (config and token) and logs it.
 */
public class UdeskSDKManager {
    static final UdeskSDKManager instance = new UdeskSDKManager();
    public String domain;
    public String appKey;
    public String appId;
    public ChatConfig chatConfig;
    public String sdkToken;

    public static UdeskSDKManager getInstance() {
        return instance;
    }

    public void initApiKey(Context context, String domain, String appKey, String appId) {
        this.domain = domain;
        this.appKey = appKey;
        this.appId = appId;
    }

    public void startChat(Context context, ChatConfig config, String sdkToken) {
        chatConfig = config;
        this.sdkToken = sdkToken;
        Log.i("Udesk", "chat " + domain + " token " + sdkToken + " params " + config.params);
    }
}
