// Stand-in for the ByteDance mini-app host's cross-process data: string pairs built with a_2.
package com.tt.miniapphost.process.data;

import android.os.Bundle;

public class CrossProcessDataEntity {
    public final Bundle data;

    CrossProcessDataEntity(Bundle data) {
        this.data = data;
    }

    public static class a_2 {
        private final Bundle data = new Bundle();

        public static a_2 b() {
            return new a_2();
        }

        public a_2 c(String key, String value) {
            data.putString(key, value);
            return this;
        }

        public CrossProcessDataEntity a() {
            return new CrossProcessDataEntity(data);
        }
    }
}
