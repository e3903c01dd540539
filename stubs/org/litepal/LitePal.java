// Stand-in for the LitePal ORM (org.litepal): a small working replacement over android.database.sqlite.
// One database file, litepal.db; each bean class gets its table (its simple name) when first used,
// one column per stored field; a field named id is the row id.
package org.litepal;

import android.app.AppGlobals;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LitePal {
    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static Context sHelperContext;

    public static void initialize(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        Context app = AppGlobals.getInitialApplication();
        if (app == null) app = sContext;
        if (app == null) throw new IllegalStateException("LitePal is not initialized");
        return app;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        Context context = getContext();
        if (sHelper == null || sHelperContext != context) {
            sHelperContext = context;
            sHelper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }
}
