package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.IOException;

/** Glide 3's VideoBitmapDecoder under its obfuscated name: a frame of the video the descriptor opens. */
public class zn {
    public Bitmap a(ParcelFileDescriptor source, BitmapPool pool, int width, int height, DecodeFormat format) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(source.getFileDescriptor());
            return retriever.getFrameAtTime();
        } finally {
            retriever.release();
            source.close();
        }
    }
}
