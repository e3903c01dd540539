/*
 * Builds OkHttp requests for JSON posts, form posts, plain GETs and byte downloads, and enqueues
 * them on OkHttp's background threads. Each outcome is posted to the main looper through one
 * shared Handler. Text requests end in an HttpCallback and downloads end in a DataCallback with
 * the raw bytes. shutdown cancels the calls on this client's dispatcher.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import udesk.core.http.UdeskHttpParams;

/** The chat service's HTTP client over OkHttp: requests run in the background, answers arrive on the main thread. */
public class HttpClient {
    /**
     * Static, so every instance delivers its results through the same main-thread handler.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;

    public HttpClient(HttpClientBuilder builder) {
        // The client takes whatever settings configure() put on the builder before this point, so
        // configure must run before construction.
        client = builder.builder.build();
    }

    public void postJson(String url, UdeskHttpParams params, HttpCallback cb) {
        send(new Request.Builder().url(url).post(RequestBody.create(MediaType.get("application/json; charset=utf-8"),
                params.getJsonParams())).build(), cb);
    }

    public void postForm(String url, UdeskHttpParams params, HttpCallback cb) {
        // The first character of getUrlParams is dropped before the text becomes the body. An
        // empty query becomes an empty body instead of failing on substring.
        String query = params.getUrlParams();
        send(new Request.Builder().url(url).post(RequestBody.create(MediaType.get("application/x-www-form-urlencoded"),
                query.isEmpty() ? "" : query.substring(1))).build(), cb);
    }

    public void get(String url, HttpCallback cb) {
        send(new Request.Builder().url(url).build(), cb);
    }

    /** Fetches url for the given domain with the app's token. */
    public void download(String url, String domain, String appToken, DataCallback cb) {
        client.newCall(new Request.Builder().url(url).header("domain", domain).header("app_token", appToken).build()).enqueue(new okhttp3.Callback() {
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> cb.onFail(e.getMessage()));
            }

            public void onResponse(Call call, Response response) throws IOException {
                byte[] data;
                try {
                    // The whole body is read here on the background thread, so the main-thread
                    // lambda works only with values it has already captured.
                    data = response.body().bytes();
                } catch (IOException e) {
                    // A failure while reading the body is reported the same way as a network
                    // failure, without the status.
                    onFailure(call, e);
                    return;
                }
                boolean ok = response.isSuccessful();
                int code = response.code();
                response.close();
                // isSuccessful means a 2xx status. Any other answer drops its body, and the
                // callback gets a message such as "HTTP 503".
                MAIN.post(() -> { if (ok) cb.onSuccess(data); else cb.onFail("HTTP " + code); });
            }
        });
    }

    public void shutdown() {
        client.dispatcher().cancelAll();
    }

    private void send(Request request, HttpCallback cb) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            public void onFailure(Call call, IOException e) {
                // Status 0 marks a failure that came with no HTTP response.
                MAIN.post(() -> cb.onFailure(0, e.getMessage()));
            }

            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                int code = response.code();
                response.close();
                // A non-2xx answer still hands over its body, as the failure message. For example,
                // a 401 carrying an error JSON reaches onFailure(401, json).
                MAIN.post(() -> { if (code >= 200 && code < 300) cb.onSuccess(body); else cb.onFailure(code, body); });
            }
        });
    }
}
