package unnamed;

import android.util.JsonReader;

import java.io.IOException;

/** Lottie's value parser (package-private in Lottie) for android.util.JsonReader. */
public interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
