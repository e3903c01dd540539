/*
 * start picks the URL and spawns a named thread that runs measure. measure streams the response
 * body in 8 KB reads and counts the bytes, and it calls the listener from that background thread,
 * not the main thread. Every run ends in exactly one call to onComplete or onFailed, unless an
 * exception other than IOException escapes.
 */
package unnamed;

import android.text.TextUtils;

import com.torsavio.security.clean.ui.wifispeed.WiFiSpeedTestActivity2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the speed-test file (remote setting wifi_speed_url_config, else the default of
 * WiFiSpeedTestActivity2) for at most 15 s on its own thread and reports the rate in bits per
 * second: about every half second, then once at the end; onFailed when nothing arrived.
 */
public class SpeedMeter {
    public interface Listener {
        void onProgress(long speed);

        void onComplete(long speed);

        void onFailed();
    }

    /**
     * Milliseconds, checked only after a read returns, so a stalled read can overrun it by up to
     * the 10 s read timeout.
     */
    private static final long TIME_LIMIT = 15000;

    public static void start(Listener listener) {
        String configured = ConfigManager.getWifiSpeedUrlConfig();
        String url = TextUtils.isEmpty(configured) ? WiFiSpeedTestActivity2.getSpeedTestUrl() : configured;
        new Thread(() -> measure(url, listener), "SpeedMeter").start();
    }

    static void measure(String url, Listener listener) {
        long start = System.currentTimeMillis();
        long lastReport = start;
        long total = 0;
        byte[] buffer = new byte[8192];
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    total += n;
                    long now = System.currentTimeMillis();
                    // Progress is sent at most once per 500 ms and only when data arrives; the
                    // rate is the average since start, not the rate over the last interval.
                    if (now - lastReport >= 500) {
                        lastReport = now;
                        listener.onProgress(bitsPerSecond(total, now - start));
                    }
                    // Stopping at the limit is not an error: the bytes read so far still go to
                    // onComplete.
                    if (now - start > TIME_LIMIT) {
                        break;
                    }
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // A failure after some bytes arrived still ends in onComplete with the partial total;
            // only a total of zero bytes gives onFailed.
            Logger.warn("SpeedMeter", "download failed: " + e);
        }
        if (total == 0) {
            listener.onFailed();
        } else {
            listener.onComplete(bitsPerSecond(total, System.currentTimeMillis() - start));
        }
    }

    static long bitsPerSecond(long bytes, long millis) {
        // Example: 1,250,000 bytes in 5000 ms gives 1,250,000*8*1000/5000 = 2,000,000 bit/s. The
        // max with 1 avoids division by zero when no time has passed.
        return bytes * 8 * 1000 / Math.max(millis, 1);
    }
}
