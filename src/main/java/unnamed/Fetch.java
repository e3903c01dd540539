/*
 * Callback of a fetch: it receives the stream with its length, a failure, or a cancellation.
 */
package unnamed;

import java.io.InputStream;

public class Fetch {
    public interface Callback {
        void onStream(InputStream stream, int length);

        void onError(Throwable error);

        void onCancel();
    }
}
