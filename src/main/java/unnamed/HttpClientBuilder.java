/*
 * Starts from the app's shared OkHttp client settings. configure adds a 15 s connect timeout and
 * 30 s read and write timeouts, and must run before HttpClient builds from this builder.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Settings of the chat service's HTTP client. */
public class HttpClientBuilder {
    final OkHttpClient.Builder builder = HttpClients.getClient().newBuilder();

    public void configure() {
        builder.connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS);
    }
}
