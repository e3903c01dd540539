// Stand-in for the LitePal ORM (org.litepal): a small working replacement over android.database.sqlite.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    public LitePalApplication() {
        LitePal.initialize(this);
    }

    public static Context getContext() {
        return LitePal.getContext();
    }
}
