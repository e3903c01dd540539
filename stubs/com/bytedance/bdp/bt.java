// Stand-in for the ByteDance mini-app settings keys the library pieces read (ConfigReader).
package com.bytedance.bdp;

public class bt {
    public static final String TT_TMA_SWITCH = "tt_tma_switch";

    public static class q {
        public static final String DISABLE_SCHEMA_REMOTE_VALIDATION_FOR_TEST_CHANNEL = "disable_schema_remote_validation_for_test_channel";
    }
    public static final String BDP_SWITCH = "bdp_switch";
    public static final String TT_TMA_BLACKLIST = "tt_tma_blacklist";

    public static class h {
        public static final String DISABLE_TMA = "disable_tma";
        public static final String DISABLE_TMG = "disable_tmg";
    }

    public static class m {
        public static final String DEVICE = "device";

        public static class a_2 {
            public static final String TMA = "tma";
            public static final String TMG = "tmg";
        }
    }
}
