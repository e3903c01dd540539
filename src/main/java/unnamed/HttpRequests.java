/*
 * Sends GET requests on its own static OkHttp client. Results are delivered on OkHttp's callback
 * thread, not the main thread, to an abstract Callback whose default failure handler only logs a
 * warning.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequests {
    static final OkHttpClient CLIENT = new OkHttpClient();

    public abstract static class Callback {
        public abstract void onSuccess(String response);

        /**
         * On an I/O failure this receives status -1, a null body and the exception. On an HTTP
         * error it receives the status, the body and a null error.
         */
        public void onFailure(int code, String response, Throwable error) {
            Log.w("HttpRequests", "request failed: " + code + " " + response, error);
        }
    }

    /** GETs url off the main thread; a 2xx answer goes to onSuccess, anything else to onFailure. */
    public static void get(String url, final Callback callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-1, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // A response with no body gives null instead of failing, so onSuccess may
                    // receive null.
                    body = response.body() != null ? response.body().string() : null;
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (response.isSuccessful()) callback.onSuccess(body);
                else callback.onFailure(response.code(), body, null);
            }
        });
    }
}
