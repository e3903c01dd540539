package unnamed;

import okhttp3.OkHttpClient;

/** The app's shared HTTP client. */
public class HttpClients {
    static final OkHttpClient client = new OkHttpClient();

    public static OkHttpClient getClient() {
        return client;
    }
}
