// Stand-in for the ByteDance mini-app host: the running mini app's info.
package com.tt.miniapphost.entity;

public class AppInfoEntity {
    public String appId;
    public String appName;
    public String icon;
    public String privacyPolicy;
    public boolean adSite;

    public boolean isAdSite() {
        return adSite;
    }
}
