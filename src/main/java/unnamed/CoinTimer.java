package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Countdown until the floating coins come back. A new timer stores its end time under
 * "timed_float_coin_next_time"; a timer made with restart false resumes the stored one.
 */
public class CoinTimer {
    public static final long RESTORE_MILLIS = 5 * 60 * 1000L;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable finish;

    public CoinTimer(final Callback callback, boolean restart) {
        long now = System.currentTimeMillis();
        long next = restart ? 0 : parse(SpUtils.getString("timed_float_coin_next_time", ""));
        if (next == 0) {
            next = now + RESTORE_MILLIS;
            SpUtils.putString("timed_float_coin_next_time", String.valueOf(next));
            SpUtils.putBoolean("start_timed_float_coin", true);
        }
        long left = Math.max(0, next - now);
        finish = () -> callback.onFinished(0);
        callback.onStarted(left);
        handler.postDelayed(finish, left);
    }

    static long parse(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void cancel() {
        handler.removeCallbacks(finish);
    }

    public interface Callback {
        void onStarted(long millis);

        void onFinished(int state);
    }
}
