/*
 * A shared singleton starts one new thread per download call and streams the HTTP response body
 * into dir/fileName. Every listener call runs on that background thread, so a listener that
 * touches the UI must post to the main thread itself.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads a URL into a file on a background thread, reporting progress in percent. */
public class FileDownloadManager {
    private static final FileDownloadManager INSTANCE = new FileDownloadManager();

    public static FileDownloadManager getInstance() {
        return INSTANCE;
    }

    public interface DownloadListener {
        void onDownloadSuccess();

        void onDownloadProgress(int percent);

        void onDownloadFailed(Throwable throwable);
    }

    public void download(final String url, final String dir, final String fileName, final DownloadListener listener) {
        new Thread(() -> {
            try (Response response = HttpClients.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body becomes an IOException, so it reaches
                // onDownloadFailed like any network error.
                if (!response.isSuccessful() || body == null) throw new java.io.IOException("HTTP " + response.code() + " for " + url);
                // contentLength is -1 when the server sends no length, and percent then stays 0
                // for the whole download.
                long total = body.contentLength(), done = 0;
                int last = -1;
                try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(new File(dir, fileName))) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = is.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                        done += n;
                        // Example: 3,000 of 12,000 bytes gives 25. The multiplication is done in
                        // long before the int cast, so done * 100 cannot overflow an int.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // Progress is reported only when the percent changes, so a file whose
                        // length matches gives at most 101 calls instead of one per read.
                        if (percent != last) listener.onDownloadProgress(last = percent);
                    }
                }
                listener.onDownloadSuccess();
            } catch (Throwable e) {
                listener.onDownloadFailed(e);
            }
        }, "FileDownload").start();
    }
}
