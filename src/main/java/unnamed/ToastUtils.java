/*
 * Both overloads end in the context version, which shows the toast directly on the main thread and
 * posts it to the main looper from any other thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Short toasts, shown on the main thread. */
public class ToastUtils {
    public static void show(String msg) { show(PreferenceHelper.appContext(), msg); }

    public static void show(Context context, String msg) {
        // Using the application context keeps the toast from holding on to an activity that may be
        // destroyed.
        Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        else new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show());
    }
}
