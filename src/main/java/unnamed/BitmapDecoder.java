package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;

/** Decodes encoded image bytes to a Bitmap, whole or (for JPEG) the first size bytes. */
public abstract class BitmapDecoder {
    public static final byte[] EOI = new byte[]{(byte) 0xFF, (byte) 0xD9};

    public abstract Bitmap decode(CloseableReference<PooledByteBuffer> imageRef, BitmapFactory.Options options);

    public abstract Bitmap decodePartial(CloseableReference<PooledByteBuffer> imageRef, int size, BitmapFactory.Options options);

    /** Whether the first size bytes end with the JPEG end-of-image marker FF D9. */
    public static boolean endsWithEoi(CloseableReference<PooledByteBuffer> imageRef, int size) {
        PooledByteBuffer buf = imageRef.get();
        return size >= 2 && buf.read(size - 2) == EOI[0] && buf.read(size - 1) == EOI[1];
    }
}
