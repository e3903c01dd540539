// Stand-in for the ByteDance mini-app settings keys.
package com.bytedance.bdp;

public class BdpSettingsKeys {
    public static final String BDP_TTREQUEST_CONFIG = "bdp_ttrequest_config";

    public static class TtRequestKeys {
        public static final String REQUEST_TYPE = "request_type";
        public static final String MP_IDS = "mp_ids";
    }
}
