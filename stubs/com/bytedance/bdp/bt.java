// Stand-in for the ByteDance mini-app settings keys the library pieces read (ConfigReader).
package com.bytedance.bdp;

public class bt {
    public static final String TT_TMA_SWITCH = "tt_tma_switch";

    public static class q {
        public static final String DISABLE_SCHEMA_REMOTE_VALIDATION_FOR_TEST_CHANNEL = "disable_schema_remote_validation_for_test_channel";
    }
}
