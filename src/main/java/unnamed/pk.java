package unnamed;

import com.bumptech.glide.Priority;

/** Glide 3's DataFetcher under its obfuscated name: loads the data, names it for the cache. */
public interface pk<T> {
    T a(Priority priority) throws Exception;

    void cleanup();

    String getId();

    void cancel();
}
