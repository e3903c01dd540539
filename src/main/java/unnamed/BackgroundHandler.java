package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/**
 * Delivers AppSession's progress to the callbacks of the active sessions on the main thread:
 * 1 rebuild complete (obj: the session), 2 package list changed, 3 icons loaded, 4 size of the
 * package in obj changed, 5 all sizes computed, 6 running state (obj 1 or 0), 7 entries loaded.
 */
public class BackgroundHandler extends Handler {
    private final ArrayList<AppSession> activeSessions = new ArrayList<>();

    public BackgroundHandler() {
        super(Looper.getMainLooper());
    }

    public void dispatchState(AppSession session, boolean active) {
        activeSessions.remove(session);
        if (active) {
            activeSessions.add(session);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        for (AppSession session : new ArrayList<>(activeSessions)) {
            SessionCallback callback = session.callbackRef.get();
            if (callback == null) {
                continue;
            }
            switch (msg.what) {
                case 1:
                    if (msg.obj == session) callback.onRebuildComplete(session.rebuiltList);
                    break;
                case 2:
                    callback.onPackageListChanged();
                    break;
                case 3:
                    callback.onPackageIconChanged();
                    break;
                case 4:
                    callback.onPackageSizeChanged((String) msg.obj);
                    break;
                case 5:
                    callback.onAllSizesComputed();
                    break;
                case 7:
                    callback.onLoadEntriesCompleted();
                    break;
                default:
            }
        }
    }
}
