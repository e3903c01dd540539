/*
 * Provides an HTTP request body type for okhttp, with factories that wrap a string or a byte
 * range. Each created body reports the byte count as its length and writes that same range to the
 * sink every time writeTo is called.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import okhttp3.MediaType;
import okhttp3.internal.Util;
import okio.BufferedSink;

import java.io.IOException;
import java.nio.charset.Charset;

public abstract class RequestBody {

    public abstract MediaType contentType();

    public abstract long contentLength() throws IOException;

    public abstract void writeTo(BufferedSink sink) throws IOException;

    public static RequestBody b(MediaType contentType, String content) {
        Charset charset = StandardCharsets.UTF_8;
        // A media type without a charset gets "; charset=utf-8" appended and the text is encoded
        // as UTF-8; a null type also means UTF-8, with the body's type left null.
        if (contentType != null) {
            charset = contentType.charset();
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
                contentType = MediaType.parse(contentType + "; charset=utf-8");
            }
        }
        byte[] bytes = content.getBytes(charset);
        return d(contentType, bytes, 0, bytes.length);
    }

    public static RequestBody c(MediaType contentType, byte[] content) {
        return d(contentType, content, 0, content.length);
    }

    public static RequestBody d(final MediaType contentType, final byte[] content,
                                final int offset, final int byteCount) {
        if (content == null) throw new NullPointerException("content == null");
        // An out-of-range offset or count fails here, before any body is built; the body keeps the
        // caller's array, not a copy.
        Util.checkOffsetAndCount(content.length, offset, byteCount);
        return new RequestBody() {
            @Override public MediaType contentType() {
                return contentType;
            }

            @Override public long contentLength() {
                return byteCount;
            }

            @Override public void writeTo(BufferedSink sink) throws IOException {
                sink.write(content, offset, byteCount);
            }
        };
    }
}
