/*
 * Pairs an API name with a message and a code where 0 means success; toString renders it through
 * ApiCallResult, as ok for 0 or as a failure carrying message and code otherwise.
 */
package unnamed;

import com.tt.frontendapiinterface.ApiCallResult;

/** An API call's result: ok, or failed with a message and an error code. */
public class ApiResult {
    public final String apiName;
    public final String message;
    public final int code;

    ApiResult(String apiName, String message, int code) {
        this.apiName = apiName;
        this.message = message;
        this.code = code;
    }

    public boolean isOk() {
        // Any nonzero code, negative ones included, counts as failure.
        return code == 0;
    }

    @Override
    public String toString() {
        return (isOk() ? ApiCallResult.b.ok(apiName) : ApiCallResult.b.c(apiName, message, code)).h().toString();
    }

    /**
     * Builder only collects the three values; outside this package results come from
     * Builder.Companion.create(name, msg, code).build(), since both constructors are
     * package-private.
     */
    public static class Builder {
        public static final Companion Companion = new Companion();
        private final String apiName;
        private final String message;
        private final int code;

        Builder(String apiName, String message, int code) {
            this.apiName = apiName;
            this.message = message;
            this.code = code;
        }

        public ApiResult build() {
            return new ApiResult(apiName, message, code);
        }

        public static class Companion {
            public Builder create(String apiName, String message, int code) {
                return new Builder(apiName, message, code);
            }
        }
    }
}
