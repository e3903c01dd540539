// Stand-in for the ByteDance mini-app host's API result: {"errMsg":"api:ok"} or
// {"errMsg":"api:fail msg","errCode":code}, as the page's JS API receives it.
package com.tt.frontendapiinterface;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiCallResult {
    private final JSONObject json;

    ApiCallResult(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public static class b {
        private final JSONObject json = new JSONObject();

        b(String api, String result, String msg, int code) {
            try {
                json.put("errMsg", api + ":" + result + (msg == null ? "" : " " + msg));
                if (code != 0) json.put("errCode", code);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        /** A failed call of api. */
        public static b c(String api, String msg, int code) {
            return new b(api, "fail", msg, code);
        }

        /** A call of api that went through. */
        public static b ok(String api) {
            return new b(api, "ok", null, 0);
        }

        public ApiCallResult h() {
            return new ApiCallResult(json);
        }
    }
}
