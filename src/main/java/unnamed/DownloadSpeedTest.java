/*
 * Runs as its own thread: call start(), then poll isFinished() and the getters from another
 * thread. The three volatile fields are the only state the two sides share. Each file is fetched
 * on a fresh connection and read through one 8 KB buffer, and the running total updates
 * instantSpeed after every read.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the random{N}xN.jpg files of a speed-test server directory one after another, for at
 * most 15 s, and gives the speed in Mb/s (10^6 bits) from the bytes that arrived: instant (so
 * far) and final.
 */
public class DownloadSpeedTest extends Thread {
    /**
     * Requested in this order, smallest first. Once the time limit passes the loop stops, so the
     * larger sizes may never be fetched on a slow link.
     */
    private static final int[] SIZES = {350, 500, 750, 1000, 1500, 2000, 2500, 3000, 3500, 4000};
    /**
     * In milliseconds. It is checked after every read and after each file, so a run can go past it
     * by one read, which the 10 s read timeout bounds.
     */
    private static final long TIME_LIMIT = 15000;

    private final String baseUrl;
    private volatile double instantSpeed;
    private volatile double finalSpeed;
    private volatile boolean finished;

    public DownloadSpeedTest(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        long total = 0;
        byte[] buffer = new byte[8192];
        try {
            for (int size : SIZES) {
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "random" + size + "x" + size + ".jpg").openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        total += n;
                        instantSpeed = megabits(total, System.currentTimeMillis() - start);
                        // This break only leaves the current file; the same check after the
                        // finally block is what ends the loop over sizes.
                        if (System.currentTimeMillis() - start > TIME_LIMIT) {
                            break;
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                if (System.currentTimeMillis() - start > TIME_LIMIT) {
                    break;
                }
            }
        } catch (IOException e) {
            Logger.warn("DownloadSpeedTest", "download stopped: " + e);
        }
        // finalSpeed is written before the volatile finished flag, so a reader that sees finished
        // as true also sees the final value.
        finalSpeed = megabits(total, System.currentTimeMillis() - start);
        finished = true;
    }

    /**
     * Example: 1,250,000 bytes in 2000 ms is 10,000,000 bits, or 10 Mb, over 2 s, which gives 5
     * Mb/s. A zero or negative time returns 0 instead of dividing by zero.
     */
    static double megabits(long bytes, long millis) {
        return millis <= 0 ? 0 : bytes * 8 / 1e6 / (millis / 1000.0);
    }

    public boolean isFinished() {
        return finished;
    }

    public double getInstantSpeed() {
        return instantSpeed;
    }

    public double getFinalSpeed() {
        return finalSpeed;
    }
}
