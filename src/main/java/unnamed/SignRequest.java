/*
 * Each public call builds a JSON body and passes it to post. post adds the user id, sends the
 * request asynchronously through one shared OkHttp client and parses the answer on OkHttp's
 * thread. A zero code first updates CoinManager from the whole answer, then maps it with Gson onto
 * the result type. Every failure reaches onFailure with a code and message, whether it is a
 * missing URL, a network error or an unreadable answer.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client of the coin server. Its base URL is the setting {@link #KEY_SERVER_URL} (SpUtils); answers
 * are JSON objects with "code" (0 = done) and "msg", handed to the callback on the main thread.
 */
public class SignRequest {
    public static final String KEY_SERVER_URL = "coin_server_url";
    static final OkHttpClient client = new OkHttpClient();
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** Books an award of coin coins for the task (sign-in, scratch card, floating coin...). */
    public static void request(Activity activity, String task, int coin, int extra, String source, SignCallback<SignResult> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("task", task);
        body.addProperty("coin", coin);
        body.addProperty("extra", extra);
        body.addProperty("source", source);
        post("coin/award", body, SignResult.class, callback);
    }

    /** Multiplies the coins of an award record already booked. */
    public static void requestDoubleAward(Activity activity, String task, String recordId, int multiple, String source, SignCallback<DoubleAwardResult> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("task", task);
        body.addProperty("record_id", recordId);
        body.addProperty("multiple", multiple);
        body.addProperty("source", source);
        post("coin/double", body, DoubleAwardResult.class, callback);
    }

    /** Withdraws the amount that the tag names (e.g. "withdraw_25.0.0"). */
    public static void request(Activity activity, boolean check, String tag, String extra, SignCallback<WithdrawResponse> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("tag", tag);
        body.addProperty("check", check);
        body.addProperty("extra", extra);
        post("withdraw", body, WithdrawResponse.class, callback);
    }

    static void refreshUser() {
        // Passes no callback, so the only effect is CoinManager.update with the answer.
        post("coin/user", new JsonObject(), JsonObject.class, null);
    }

    static <T> void post(String path, JsonObject body, final Class<T> type, final SignCallback<T> callback) {
        String base = SpUtils.getString(KEY_SERVER_URL, "");
        // Without a configured base URL the call fails at once with -1 and sends nothing.
        if (base.isEmpty()) {
            fail(callback, -1, "coin server not set");
            return;
        }
        body.addProperty("user", CoinManager.getUserId());
        // Adds a slash only when the base lacks one: base "api" and path "withdraw" give
        // "api/withdraw".
        Request request = new Request.Builder().url((base.endsWith("/") ? base : base + "/") + path)
                .post(okhttp3.RequestBody.create(JSON, body.toString())).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, -1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String text = response.body().string();
                    JsonObject answer = JsonParser.parseString(text).getAsJsonObject();
                    // A missing "code" or a body that is not a JSON object throws a
                    // RuntimeException, reported below as -1 with the HTTP status.
                    int code = answer.get("code").getAsInt();
                    String msg = answer.has("msg") ? answer.get("msg").getAsString() : "";
                    if (code != 0) {
                        fail(callback, code, msg);
                        return;
                    }
                    // Runs on the OkHttp thread before the success callback is posted.
                    CoinManager.update(answer);
                    // The whole answer, including code and msg, is mapped onto the result type.
                    final T result = new Gson().fromJson(answer, type);
                    if (callback != null) {
                        mainHandler.post(() -> callback.onSuccess(result));
                    }
                } catch (RuntimeException | IOException e) {
                    fail(callback, -1, "bad answer " + response.code());
                }
            }
        });
    }

    /**
     * Posts to the main thread, as success does; a null callback drops the failure.
     */
    static void fail(final SignCallback<?> callback, final int code, final String msg) {
        if (callback != null) {
            mainHandler.post(() -> callback.onFailure(code, msg));
        }
    }
}
