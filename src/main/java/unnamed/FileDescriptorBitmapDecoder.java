package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

/**
 * A class for decoding {@link android.graphics.Bitmap}s from
 * {@link android.os.ParcelFileDescriptor}s.
 *
 */
public class FileDescriptorBitmapDecoder implements kk<ParcelFileDescriptor, Bitmap> {
    public final zn bitmapDecoder;
    public final BitmapPool bitmapPool;
    /**
     * Not final, so assigning it changes the format of later decodes.
     */
    public DecodeFormat decodeFormat;

    public FileDescriptorBitmapDecoder(BitmapPool bitmapPool, DecodeFormat decodeFormat) {
        this(new zn(), bitmapPool, decodeFormat);
    }


    /**
     * @param bitmapDecoder The decoder that will be used to decode the final bitmap.
     * @param bitmapPool The pool passed to the decoder and to the resulting resource.
     * @param decodeFormat The format to use to decode the bitmap.
     */
    public FileDescriptorBitmapDecoder(zn bitmapDecoder, BitmapPool bitmapPool,
            DecodeFormat decodeFormat) {
        this.bitmapDecoder = bitmapDecoder;
        this.bitmapPool = bitmapPool;
        this.decodeFormat = decodeFormat;
    }

    /**
     * The decode and the returned resource get the same pool instance.
     */
    @Override
    public Resource<Bitmap> a(ParcelFileDescriptor source, int width, int height) throws IOException {
        Bitmap bitmap = bitmapDecoder.a(source, bitmapPool, width, height, decodeFormat);
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public String getId() {
        // Glide uses this string in cache keys; changing it stops earlier cached results from
        // matching.
        return "FileDescriptorBitmapDecoder.com.bumptech.glide.load.data.bitmap";
    }
}
