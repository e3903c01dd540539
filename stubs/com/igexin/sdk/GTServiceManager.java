// Stand-in for the GeTui push SDK: no push server. The client id is made on the device; alias and tag
// calls are kept there and answered, as the real client does after its server replies, through the
// GTIntentService the app registers. Messages arrive only when a test sends one (deliver).
// onActivityCreate: the SDK's wake activity starts its service; here there is none to start.
package com.igexin.sdk;

import android.app.Activity;

public class GTServiceManager {
    private static final GTServiceManager INSTANCE = new GTServiceManager();

    public static GTServiceManager getInstance() {
        return INSTANCE;
    }

    public void onActivityCreate(Activity activity) {
    }
}
