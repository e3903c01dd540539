/*
 * Decodes encoded image bytes from a pooled buffer into a Bitmap. The bytes are copied into an
 * array borrowed from a FlexByteArrayPool and passed to BitmapFactory. decodePartial handles a
 * truncated image: when the first size bytes do not end with the EOI marker, it writes the two
 * marker bytes after them so the decoder sees a terminated image. In both methods the borrowed
 * array goes back to the pool in finally, and a null Bitmap becomes an exception.
 */
package unnamed;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.memory.FlexByteArrayPool;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.common.memory.PooledByteBuffer;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
@TargetApi(value=19)
public class JpegBitmapDecoder extends BitmapDecoder {
    public final FlexByteArrayPool bufferPool;

    public JpegBitmapDecoder(FlexByteArrayPool bufferPool) {
        this.bufferPool = bufferPool;
    }

    @Override  // unnamed.BitmapDecoder
    public Bitmap decode(CloseableReference<PooledByteBuffer> imageRef, BitmapFactory.Options options) {
        PooledByteBuffer buf = imageRef.get();
        int size = buf.size();
        CloseableReference<byte[]> ref = this.bufferPool.get(size);
        try {
            byte[] bytes = ref.get();
            buf.read(0, bytes, 0, size);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, size, options);
            Preconditions.checkNotNull(bitmap, "BitmapFactory returned null");
            return bitmap;
        }
        finally {
            CloseableReference.closeSafely(ref);
        }
    }

    @Override  // unnamed.BitmapDecoder
    public Bitmap decodePartial(CloseableReference<PooledByteBuffer> imageRef, int size, BitmapFactory.Options options) {
        byte[] endMarkerBytes;
        if(BitmapDecoder.endsWithEoi(imageRef, size)) {
            endMarkerBytes = null;
        }
        else {
            endMarkerBytes = BitmapDecoder.EOI;
        }

        PooledByteBuffer buf = imageRef.get();
        // size is the count of valid bytes to decode and must not exceed the buffer's length.
        Preconditions.checkArgument(size <= buf.size());
        // Two extra bytes leave room for the marker after the copied data. For example, size 1000
        // asks the pool for 1002.
        int imageHeaderBytes = size + 2;
        CloseableReference<byte[]> ref = this.bufferPool.get(imageHeaderBytes);
        try {
            byte[] bytes = ref.get();
            buf.read(0, bytes, 0, size);
            if(endMarkerBytes != null) {
                JpegBitmapDecoder.writeEoiMarker(bytes, size);
                // The decode length grows to include the marker; without this step BitmapFactory
                // would stop before the appended bytes.
                size = imageHeaderBytes;
            }

            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, size, options);
            Preconditions.checkNotNull(bitmap, "BitmapFactory returned null");
            return bitmap;
        }
        finally {
            CloseableReference.closeSafely(ref);
        }
    }

    /**
     * The caller must make sure i + 1 is inside the array. decodePartial guarantees this by
     * borrowing size + 2 bytes.
     */
    public static void writeEoiMarker(byte[] bytes, int i) {
        bytes[i] = -1;
        bytes[i + 1] = -39;
    }
}
