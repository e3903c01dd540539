package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs the junk scan (JunkManager) once, off the main thread, and hands each finished type, the
 * running total and the end to the view on the main thread.
 */
public class JunkScanPresenter implements IJunkScanPresenter {
    public final Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public IJunkScanView view;
    public boolean started;

    public JunkScanPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void attachView(IJunkScanView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onStart() {
        if (started) return;
        started = true;
        final JunkManager manager = JunkManager.getInstance(activity);
        new Thread(() -> {
            final long total = manager.scan((type, size) -> handler.post(() -> {
                if (view != null) {
                    view.updateJunkType(type);
                    view.showTotalSize(size);
                }
            }));
            handler.post(() -> {
                if (view != null) view.onScanCompleted(total);
            });
        }, "JunkScan").start();
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
