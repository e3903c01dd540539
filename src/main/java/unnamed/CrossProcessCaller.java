package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;

/** Asks the app's main process to run a named call, by a broadcast within the app. */
public class CrossProcessCaller {
    public static final String ACTION = "unnamed.CROSS_PROCESS_CALL";

    public static void call(String name, CrossProcessDataEntity data, Object callback) {
        Context context = AppbrandContext.getInst().getApplicationContext();
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName()).putExtra("name", name).putExtras(data.data));
    }
}
