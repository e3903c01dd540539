package unnamed;

import com.umeng.cconfig.UMRemoteConfig;

/** Remote timing settings (seconds); null when not set, so the caller's default holds. */
public class TimingSettings {
    public static String getTimeout() {
        return UMRemoteConfig.getInstance().getConfigValue("timing_timeout");
    }

    public static String getRetryInterval() {
        return UMRemoteConfig.getInstance().getConfigValue("timing_retry_interval");
    }
}
