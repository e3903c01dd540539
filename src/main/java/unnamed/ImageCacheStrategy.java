/*
 * Contract for a Fresco cache layer: an asynchronous bolts Task lookup that honours a shared
 * cancellation flag, a write-back of a fetched encoded image, and a per-request cache choice.
 */
package unnamed;

import com.facebook.imagepipeline.image.EncodedImage;

import com.facebook.imagepipeline.request.ImageRequest;

import java.util.concurrent.atomic.AtomicBoolean;

public interface ImageCacheStrategy{
    bolts.Task<EncodedImage> fetchFromCache(ImageRequest imageRequest, Object callerContext, AtomicBoolean isCancelled);
    void storeResult(EncodedImage image, ImageRequest imageRequest, Object callerContext);
    ImageRequest.CacheChoice getCacheChoice(ImageRequest imageRequest, EncodedImage image);
}
