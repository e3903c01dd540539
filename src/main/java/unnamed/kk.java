package unnamed;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/** Glide 3's ResourceDecoder under its obfuscated name: decodes a source at a size, named for the cache. */
public interface kk<T, Z> {
    Resource<Z> a(T source, int width, int height) throws IOException;

    String getId();
}
