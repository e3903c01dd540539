/*
 * Extends the Fresco producer listener with request-level success, cancellation and failure
 * callbacks, each carrying the request, its id and a flag. It also adds a release notice keyed by
 * request id.
 */
package unnamed;

import com.facebook.imagepipeline.producers.ProducerListener;

import com.facebook.imagepipeline.request.ImageRequest;

public interface ImageRequestListener extends ProducerListener {
    void onSuccess(ImageRequest request, Object extra, String requestId, boolean flag);

    void onCancellation(ImageRequest request, String requestId, boolean flag);

    void onFailure(ImageRequest request, String requestId, Throwable throwable, boolean flag);

    void onRelease(String requestId);
}
