// Stand-in for the Udesk customer-service SDK.
// Request parameters: form/url pairs kept in order, or one JSON body.
package udesk.core.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class UdeskHttpParams {
    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private String jsonParams;

    public void put(String key, String value) {
        urlParams.put(key, value);
    }

    public void put(String key, int value) {
        urlParams.put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        urlParams.put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        urlParams.put(key, String.valueOf(value));
    }

    public void putJsonParams(String json) {
        jsonParams = json;
    }

    public String getJsonParams() {
        return jsonParams;
    }

    /** The pairs as a query string, "?k=v&k2=v2", values URL-encoded; empty when there are none. */
    public String getUrlParams() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : urlParams.entrySet()) {
            sb.append(sb.length() == 0 ? '?' : '&').append(e.getKey()).append('=');
            try {
                sb.append(e.getValue() == null ? "" : URLEncoder.encode(e.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return jsonParams != null ? jsonParams : getUrlParams();
    }
}
