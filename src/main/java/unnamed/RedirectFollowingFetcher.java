/*
 * Fetches a request's URI on a three-thread pool, following redirects by hand, then hands the
 * response body stream to the callback. Each hop opens a connection with the referer header and
 * timeouts. The loop ends when there is no Location header or the redirect keeps the same scheme.
 * A cancellation listener cancels the queued task without interrupting it.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 跟随重定向拉取器
 */
public class RedirectFollowingFetcher extends BaseFetcher {

    public final ExecutorService executor = Executors.newFixedThreadPool(3);

    public final String referer;

    public RedirectFollowingFetcher(String referer) {
        this.referer = referer;
    }

    @Override
    public void fetch(final FetchRequest request, final Fetch.Callback callback) {
        final Future<?> future = executor.submit(new Runnable() {
            @Override
            public void run() {
                String baseScheme = request.getUri().getScheme();
                String url = request.getUri().toString();
                HttpURLConnection conn = null;
                try {
                    // A new connection is opened only when the scheme changes, e.g. http to https,
                    // a hop HttpURLConnection does not follow by itself. The previous connection
                    // is closed before the next hop.
                    while (true) {
                        conn = openConnection(url);
                        url = conn.getHeaderField("Location"); // 检查有无重定向
                        String scheme = url == null ? null : Uri.parse(url).getScheme();
                        if (url == null || scheme.equals(baseScheme)) break;
                        baseScheme = scheme;
                        conn.disconnect();
                    }
                    InputStream is = conn.getInputStream();
                    // The finally block disconnects right after onStream returns, so the callback
                    // must read the stream before returning.
                    callback.onStream(is, -1);
                } catch (Exception e) {
                    callback.onError(e);
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        });
        request.getCancellation().addListener(new CancelListener() {
            @Override
            public void onCancelled() {
                // cancel(false) never interrupts a running fetch. onCancel is reported only when
                // the cancel call succeeds, that is when the task had not completed.
                if (future.cancel(false)) {
                    callback.onCancel();
                }
            }
        });
    }

    public HttpURLConnection openConnection(String url) throws IOException {
        // Characters in the allowed set, including % for existing escapes, stay as they are;
        // others are percent-encoded, so a space becomes %20.
        url = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connect waits up to 5 s and each read up to 20 s.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(20000);
        conn.setRequestProperty("referer", referer);
        return conn;
    }
}
