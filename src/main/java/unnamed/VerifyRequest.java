package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A real-name check of a name and ID card number. No verification server is reachable here, so it fails with that message. */
public class VerifyRequest implements Runnable {
    public final VerifyInputDialog dialog;
    public final String name;
    public final String cardId;
    private final VerifyCallback callback;

    public VerifyRequest(VerifyInputDialog dialog, String name, String cardId, VerifyCallback callback) {
        this.dialog = dialog;
        this.name = name;
        this.cardId = cardId;
        this.callback = callback;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(false, "no real-name verification server"));
    }
}
