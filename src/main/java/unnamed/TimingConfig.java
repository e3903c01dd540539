/*
 * Keeps process-wide static timing settings and derives timeouts, retry intervals and refresh
 * windows in seconds. Timeout and retry parse stored strings from TimingSettings and fall back to
 * the default fields. Refresh windows are fixed multiples of cacheTtlSeconds, or, with
 * useDefaultInterval off and a remote URL set, the TTL times a multiplier that fetchRemoteConfig
 * downloads and saves through TimingPrefs.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TimingConfig {
    public static boolean enabled = false;
    public static long lastFetchTime = 0;
    /**
     * Starts at 0 and in this class only the fetch success callback sets it, so remote-based
     * windows are 0 until then.
     */
    public static long multiplier = 0;
    public static long cachedValue = 0;
    public static long refreshThresholdSeconds = 3600;
    public static long cacheTtlSeconds = 86400;
    public static boolean forceEnabled = false;
    public static boolean resolved = false;
    public static boolean reportEnabled = false;
    public static boolean logEnabled = false;
    public static boolean useCache = true;
    /**
     * While true, both window methods skip remoteUrl and the fetch entirely.
     */
    public static boolean useDefaultInterval = true;
    public static boolean trackFailures = true;
    public static boolean sendReports = true;
    public static long defaultTimeoutSeconds = 180;
    public static long defaultIntervalSeconds = 180;
    /**
     * With useDefaultInterval off, an empty value makes both windows Long.MAX_VALUE and fetches a
     * no-op.
     */
    public static String remoteUrl = "";
    public static List<String> entries = new ArrayList<>();

    static {
        // Runs once at class load; these seventeen results are dropped and only the next seventeen
        // are kept in entries.
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        entries.add(StringCodec.decode(""));
        entries.add(StringCodec.decode(""));
        entries.add(StringCodec.decode(""));
        entries.add(StringCodec.decode(""));
        entries.add(StringCodec.decode(""));
        entries.add(StringCodec.decode(""));
        entries.add(StringCodec.decode(""));
        entries.add(StringCodec.decode(""));
        entries.add(StringCodec.decode(""));
        entries.add(StringCodec.decode(""));
        entries.add(StringCodec.decode(""));
        entries.add(StringCodec.decode(""));
        entries.add(StringCodec.decode(""));
        entries.add(StringCodec.decode(""));
        entries.add(StringCodec.decode(""));
        entries.add(StringCodec.decode(""));
        entries.add(StringCodec.decode(""));
    }

    /**
     * A non-numeric stored value is logged and also falls back, e.g. "240" gives 240 while "" or
     * "abc" gives defaultTimeoutSeconds.
     */
    public static long getTimeout() {
        try {
            String cached = TimingSettings.getTimeout();
            if (!TextUtils.isEmpty(cached)) {
                return Long.parseLong(cached);
            }
        } catch (Exception e) {
            TimingLog.error(StringCodec.decode("") + e.getMessage());
        }
        return defaultTimeoutSeconds;
    }

    /**
     * Same pattern as getTimeout, with defaultIntervalSeconds as fallback.
     */
    public static long getRetryInterval() {
        try {
            String cached = TimingSettings.getRetryInterval();
            if (!TextUtils.isEmpty(cached)) {
                return Long.parseLong(cached);
            }
        } catch (Exception e) {
            TimingLog.error(StringCodec.decode("") + e.getMessage());
        }
        return defaultIntervalSeconds;
    }

    public static long getMinimumDelay() {
        return 600L;
    }

    /**
     * useDefaultInterval is checked first and returns 172800 with the defaults; an empty remoteUrl
     * is checked next.
     */
    public static long getRefreshWindow() {
        if (useDefaultInterval) {
            return cacheTtlSeconds * 2;
        }
        if (TextUtils.isEmpty(remoteUrl)) {
            return Long.MAX_VALUE;
        }
        try {
            // Refetch the multiplier once the stored one is older than the threshold.
            long lastUpdate = (long) TimingPrefs.get(StringCodec.decode(""), 0L);
            // Elapsed time is truncated to whole seconds; a stored time of 0 makes the age exceed
            // the threshold, so a fetch starts.
            long diffSec = Math.round((System.currentTimeMillis() - lastUpdate) / 1000);
            if (diffSec > refreshThresholdSeconds) {
                fetchRemoteConfig();
            }
            // The multiplier is set only inside the fetch success callback, so this return need
            // not reflect the fetch just started.
            return multiplier * cacheTtlSeconds;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a stored value that is not a Long, makes the window unbounded.
            return Long.MAX_VALUE;
        }
    }

    /**
     * Differs from getRefreshWindow only in the default branch, 4x TTL or 345600 with defaults.
     */
    public static long getExtendedRefreshWindow() {
        if (useDefaultInterval) {
            return cacheTtlSeconds * 4;
        }
        if (TextUtils.isEmpty(remoteUrl)) {
            return Long.MAX_VALUE;
        }
        try {
            long lastUpdate = (long) TimingPrefs.get(StringCodec.decode(""), 0L);
            long diffSec = Math.round((System.currentTimeMillis() - lastUpdate) / 1000);
            if (diffSec > refreshThresholdSeconds) {
                fetchRemoteConfig();
            }
            return multiplier * cacheTtlSeconds;
        } catch (Exception e) {
            e.printStackTrace();
            return Long.MAX_VALUE;
        }
    }

    public static void fetchRemoteConfig() {
        TimingLog.debug(StringCodec.decode(""));
        if (TextUtils.isEmpty(remoteUrl)) {
            return;
        }
        HttpRequests.get(remoteUrl, new HttpRequests.Callback() {
            @Override
            public void onFailure(int code, String response, Throwable error) {
                // A failure updates nothing, so a stale stored time keeps triggering fetches on
                // later window calls.
                super.onFailure(code, response, error);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // Expects an object holding a nested object whose string value parses as a
                    // long; any mismatch is caught.
                    JSONObject json = new JSONObject(response);
                    String value = json.getJSONObject(StringCodec.decode("")).getString(StringCodec.decode(""));
                    // This is set before parseLong, so a non-numeric value still updates it in
                    // memory while multiplier and prefs stay as they were.
                    lastFetchTime = System.currentTimeMillis();
                    multiplier = Long.parseLong(value);
                    TimingPrefs.put(StringCodec.decode(""), Long.parseLong(value));
                    TimingPrefs.put(StringCodec.decode(""), lastFetchTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
