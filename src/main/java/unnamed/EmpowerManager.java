package unnamed;

import com.bytedance.pangolin.empower.EPConfig;

/** The ad network behind mini-app ads: none is linked here, so no ad format is enabled. */
public class EmpowerManager {
    public static EPConfig config;

    public static void init(EPConfig epConfig) {
        config = epConfig;
    }

    public static boolean isRewardVideoEnabled() {
        return false;
    }

    public static boolean isFullscreenVideoEnabled() {
        return false;
    }
}
